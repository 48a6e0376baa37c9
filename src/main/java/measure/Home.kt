package measure

import androidx.compose.ui.layout.ContentScale

/** `ContentScale.Fit`, an image's default scale. */
object ImageScales {
    @JvmField
    val standard: ContentScale = ContentScale.Fit
}
