/*
 * Suppresses visibility errors so the file can call the Compose runtime's internal
 * updateChangedFlags. It also packages the gauge's status, speed, modifier, radius and colors into
 * a (Composer, Int) -> Unit object whose invoke passes them, with the composer, to StatusPanel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.speedtest2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class SpeedGaugeCallback(
    val status: () -> Any?,
    val speed: () -> app.transferrate.TransferRate,
    val modifier: Modifier,
    val radius: Dp,
    val color: Color,
    val progressColor: Color,
    changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int): Unit {

        StatusPanel(status, speed, modifier, radius, color, progressColor, composer, updateChangedFlags(1))
    }
}
