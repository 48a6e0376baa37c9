package app.speedtest2

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import runtime.call

/** The speed gauge with [title] under it, showing [rate]: [StatusPanel]. */
@Composable
fun SpeedGauge(title: () -> String, rate: () -> app.transferrate.TransferRate, modifier: Modifier) {
    // Only forwards its parameters; the gauge's layout and drawing live in StatusPanel.
    StatusPanel(title, rate, modifier)
}

/** One measured value with its icon and label: [StatusItem]. */
@Composable
fun MetricItem(@DrawableRes icon: Int, label: String, content: String, modifier: Modifier) {
    StatusItem(icon, label, content, modifier)
}

/** [StatusPanel] called with the composer a plain function was handed; [status] gives the text. */
@Suppress("UNUSED_PARAMETER")
fun StatusPanel(
    status: () -> Any?, speed: () -> app.transferrate.TransferRate, modifier: Modifier, radius: Dp, color: Color, progressColor: Color,
    composer: androidx.compose.runtime.Composer, changed: Int,
) {
    // A null status shows an empty title, and any other value shows its toString. The composer
    // runs the composable call, and changed is ignored.
    composer.call { StatusPanel({ status()?.toString() ?: "" }, speed, modifier, radius, color, progressColor) }
}
