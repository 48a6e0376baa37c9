package brushes

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** `Brush.verticalGradient(colors)`. */
object Brushes {
    @JvmStatic
    fun vertical(colors: List<Color>): Brush = Brush.verticalGradient(colors)
}
