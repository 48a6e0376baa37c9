/*
 * Built as a (ColumnScope, Composer, Int) function object so it can be passed as a column's
 * content; the scope and changed mask are not read. Two buttons navigate through onNav with fixed
 * screen objects. The third calls PlatformActions and never touches navigation.
 */
package pages

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.nav.ConnectionReportScreen
import app.nav.FaqScreen
import app.nav.Screen
import nano.vpn.fast.free.secure.R
import runtime.call
import utils.PlatformActions

/** The help page's links: the FAQ, the connection report and the store's subscriptions page. */
class PageContent(private val onNav: (Screen) -> Unit, private val actions: PlatformActions) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = composer.call {
        // The buttons stack in this order. Each label comes from a string resource, so it follows
        // the device locale.
        TextButton({ onNav(FaqScreen.faq) }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.faq_title)) }
        TextButton({ onNav(ConnectionReportScreen.connectionReport) }, Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.conn_report_title))
        }
        TextButton({ actions.openSubscriptions() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.help_subscriptions)) }
    }
}
