/*
 * Makes a border modifier from a dp width, a packed colour and an optional shape.
 */
package k5

import androidx.compose.foundation.border

/**
 * A null shape falls back to RectangleShape, so the border follows the square bounds.
 */
object Borders {
    /** `Modifier.border(width, color, shape)`, width in dp. */
    @JvmStatic
    fun border(modifier: androidx.compose.ui.Modifier, width: Float, color: Long, shape: androidx.compose.ui.graphics.Shape?) =
        modifier.border(
            androidx.compose.ui.unit.Dp(width), androidx.compose.ui.graphics.Color(color.toULong()),
            shape ?: androidx.compose.ui.graphics.RectangleShape,
        )
}
