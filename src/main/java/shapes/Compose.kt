/*
 * Offers the circle shape and a rounded-corner factory as static members.
 */
package shapes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** `RoundedCornerShape(n.dp)` and `CircleShape`. */
object CornerShapes {
    /**
     * CircleShape is a RoundedCornerShape, so it fits this type.
     */
    @JvmField
    val circle: RoundedCornerShape = CircleShape

    @JvmStatic
    fun rounded(radius: Int): RoundedCornerShape = RoundedCornerShape(radius.dp)
}
