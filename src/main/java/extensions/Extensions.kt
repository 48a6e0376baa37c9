/*
 * Builds a border modifier from a dp width and a colour packed in a Long.
 */
package extensions

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** `Modifier.border(width.dp, color, shape)`. */
object Extensions {
    /**
     * toULong keeps the Long's bits, so the packed colour reaches Color unchanged.
     */
    @JvmStatic
    fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
        modifier.border(width.dp, Color(color.toULong()), shape)
}
