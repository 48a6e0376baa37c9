package h0

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** `RectangleShape` ([a]). */
object o {
    @JvmField
    val a: Shape = RectangleShape
}
