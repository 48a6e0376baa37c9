/*
 * Supplies composable bodies as (Composer, Int) -> Unit objects, so they can be stored and invoked
 * with a composer: a top bar with a back button, and the restart block that reruns expandableCard.
 */
package topbar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nano.vpn.fast.free.secure.R
import runtime.call

/** The top bar of a simple screen: a back button and the title [kind] picks (1 FAQ, 2 help, 3 connection report). */
class BackBarContent(private val onNavBack: () -> Unit, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.call {
        // Any kind other than 1 or 2, not only 3, falls through to the connection report title.
        val title = when (kind) {
            1 -> R.string.faq_title
            2 -> R.string.help_title
            else -> R.string.conn_report_title
        }
        // A full-width row with its children centred vertically keeps the arrow and the title on
        // one line.
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onNavBack) {
                // The nav_back string is the button's accessibility label.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.nav_back))
            }
            Text(stringResource(title))
        }
    }
}

/** The restart block of `expandableCard(title, body, modifier)`. */
class TextCardRestart(
    private val title: String, private val body: String, private val modifier: androidx.compose.ui.Modifier.Companion?,
    private val changed: Int, @Suppress("unused") private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * Reruns expandableCard with the saved arguments, and with the saved changed flags with bit 0
     * set, passed through updateChangedFlags.
     */
    override fun invoke(composer: Composer, force: Int) =
        app.util.expandableCard(title, body, modifier, composer, runtime.RuntimeHelpers.updateChangedFlags(changed or 1))
}
