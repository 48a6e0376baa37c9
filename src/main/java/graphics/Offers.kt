package graphics

import android.graphics.Bitmap

/** A decoded bitmap resource; [BitmapPainter][painters.BitmapPainter] draws it. */
class ImageBitmap(val bitmap: Bitmap)
