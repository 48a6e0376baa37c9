/*
 * Gives code holding a Composer a vector painter that is remembered across recompositions for the
 * same image.
 */
package vectors

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.runtime.Composer
import runtime.call

/** `rememberVectorPainter(image)`. */
object VectorPainters {
    @JvmStatic
    fun remember(image: ImageVector, composer: Composer): Painter = composer.call { rememberVectorPainter(image) }
}
