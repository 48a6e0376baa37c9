package painters

import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter

/** A bitmap painter of the whole image; [size] is the packed intrinsic size and is the image's own. */
@Suppress("UNUSED_PARAMETER")
fun BitmapPainter(image: graphics.ImageBitmap, size: Long): Painter =
    androidx.compose.ui.graphics.painter.BitmapPainter(image.bitmap.asImageBitmap())
