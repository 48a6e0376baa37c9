/*
 * Draws a 270-degree speed gauge on a DrawScope: a base arc, nine evenly spaced scale labels, then
 * a progress arc whose sweep comes from the value the speed lambda returns. The speed is clamped
 * to 0..1 Gbit/s and mapped piecewise through speedSteps and angleSteps, so the arc length follows
 * the table segments rather than growing linearly with speed.
 */
package app.speedtest2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.Dp

class SpeedGaugeDrawer(
    val textMeasurer: TextMeasurer,
    val textStyle: TextStyle,
    val radius: Dp,
    val color: Color,
    val speed: () -> app.transferrate.TransferRate,
    val progressColor: Color
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope): Unit {

        with(drawScope) {
            // r is used both as the inset of the arc's bounding box and as the stroke width.
            val r = radius.toPx()
            val marks = listOf(0, 5, 10, 50, 100, 250, 500, 750, 1000)

            val diametr = r * 2
            // The box starts at (r, r) and spans width − 2r, so it ends r from the right edge. For
            // example, width 300 and r 20 give a box from x 20 to 280, whose centre matches
            // size.center.
            val side = size.width - diametr
            val top = size.height - diametr
            //Основная дуга
            drawArc(
                color = color,
                startAngle = 135f,
                sweepAngle = 270f,
                useCenter = false,
                topLeft = Offset(r, r),
                size = Size(side, top),
                style = Stroke(
                    width = r
                )
            )
            // This is the label radius, kept inside the stroke's inner edge (side/2 − r/2). With
            // side 260 and r 20, labels sit at 90 px and the inner edge is at 120 px.
            val textWidth = (side/2) - r - 20f
            // 270 / 8 = 33.75 degrees between labels, so the last label lands at 405 degrees, the
            // arc's end.
            val angleStep = 270f / (marks.size - 1)

            for ((index, mark) in marks.withIndex()) {
                val angle = Math.toRadians((135f + angleStep * index).toDouble())
                // The r/2 shift moves each label's top-left corner, not its centre. Text size is
                // never measured, so longer labels reach further right and down.
                val x = (textWidth * kotlin.math.cos(angle).toFloat() + size.center.x) - r / 2
                val y = (textWidth * kotlin.math.sin(angle).toFloat() + size.center.y) - r / 2
                drawText(
                    textMeasurer = textMeasurer,
                    text = AnnotatedString(mark.toString()),
                    topLeft = Offset(x, y),
                    style = textStyle
                )
            }
            val speedReal = speed.invoke()
            val speedInt = speedReal.bitsPerSecond.coerceIn(0L, 1_000_000_000L)
            // Keeps the full 270-degree sweep only if no segment in speedSteps contains the
            // clamped speed.
            var angleSpeedScaleScreen = 270F

            //Перевод скорости в угол по опорным точкам шкалы
            for (i in 0 until 8) {
                val startSpeed = speedSteps[i]
                val endSpeed = speedSteps[i + 1]
                // The ranges are inclusive, so a speed on a shared boundary matches the earlier
                // segment and the break stops the search.
                if (speedInt in startSpeed..endSpeed) {
                    val startAngle = angleSteps[i]
                    val endAngle = angleSteps[i + 1]
                    // Interpolates linearly within the segment. A speed a quarter of the way
                    // through its segment gets an angle a quarter of the way from startAngle to
                    // endAngle.
                    val ration = (speedInt - startSpeed).toFloat() / (endSpeed - startSpeed).toFloat()
                    angleSpeedScaleScreen = startAngle + ration * (endAngle - startAngle)
                    break
                }
            }
            //Дуга текущей скорости
            drawArc(
                color = progressColor,
                startAngle = 135f,
                sweepAngle = angleSpeedScaleScreen,
                useCenter = false,
                topLeft = Offset(r, r),
                size = Size(side, top),
                style = Stroke(
                    width = r
                )
            )
        }
    }

}
