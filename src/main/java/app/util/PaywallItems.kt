package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** A plan row of the paywall: [statRow] with its detail and badge given. */
@Composable
fun SettingsItem(text: String, price: String, onClick: () -> Unit, modifier: Modifier?, label: String?, badge: Int?) {
    // Defaults 0: a null label or badge is passed as given rather than treated as a default.
    statRow(text, price, onClick, modifier, label, badge, currentComposer, 0, 0)
}

/** A feature line of the paywall: [infoRow] with its icon padding given. */
@Composable
fun IconWithLabel(position: Int, text: String, modifier: Modifier?, style: Dp?) {
    // Defaults 0: a null style leaves the icon without padding.
    infoRow(position, text, modifier, style, currentComposer, 0, 0)
}
