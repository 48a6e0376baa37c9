package paint

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter

/** `BitmapPainter(image)`; [defaults] marks the offset, size and filter arguments left at their defaults. */
object PainterFactory {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun create(image: ImageBitmap, defaults: Int): Painter = BitmapPainter(image)
}
