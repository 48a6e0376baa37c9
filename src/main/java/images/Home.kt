/*
 * Lets callers that pass a composer draw an Image with no content description, so the image is
 * left out of accessibility text.
 */
package images

import androidx.compose.foundation.Image
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import runtime.call

/** `Image(painter, null, modifier, alignment, contentScale, alpha, colorFilter)`: a decorative image. */
object ImageComposables {
    /**
     * changed and defaults are taken but never read; every other argument reaches Image as given.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun image(
        painter: Painter, modifier: Modifier, alignment: Alignment, contentScale: ContentScale, alpha: Float,
        colorFilter: ColorFilter?, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) {
        // A null colorFilter leaves the painter's colours as they are; alpha applies to the whole
        // image.
        composer.call { Image(painter, null, modifier, alignment, contentScale, alpha, colorFilter) }
    }
}
