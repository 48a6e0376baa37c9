/*
 * Composable wrapper that renders a SettingsItem from the stored text, price and click handler,
 * plus the optional modifier, label and badge.
 */
package app.premium

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.util.SettingsItem

class PriceButtonContent(
    private val text: String,
    private val price: String,
    private val onClick: () -> Unit,
    private val modifier: Modifier?,
    private val label: String?,
    private val badge: Int?,
) {

    /**
     * Call it as content() from inside a composition.
     */
    @Composable
    operator fun invoke() {
        SettingsItem(text, price, onClick, modifier, label, badge)
    }
}
