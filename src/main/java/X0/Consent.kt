package X0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Brushes: [k] a vertical gradient of [colors]. */
object c_2 {
    @JvmStatic
    fun k(colors: List<Color>): Brush = Brush.verticalGradient(colors)
}
