package graphics

import android.graphics.Bitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** A decoded bitmap resource; [BitmapPainter][painters.BitmapPainter] draws it. */
class ImageBitmap(val bitmap: Bitmap)

/** `RectangleShape`. */
object Shapes {
    @JvmField
    val RECTANGLE: Shape = RectangleShape
}
