package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** A plan row of the paywall: [statRow] with its detail and badge given. */
@Composable
fun SettingsItem(text: String, price: String, onClick: () -> Unit, modifier: a0.p_2?, label: String?, badge: Int?) {
    statRow(text, price, onClick, modifier, label, badge, currentComposer, 0, 0)
}

/** A feature line of the paywall: [infoRow] with its icon padding given. */
@Composable
fun IconWithLabel(position: Int, text: String, modifier: a0.p_2?, style: W0.f_2?) {
    infoRow(position, text, modifier, style, currentComposer, 0, 0)
}
