/*
 * Draws on a Canvas through a callback that receives the draw scope untyped.
 */
package k5

import runtime.call

object Canvases {
    /** `Canvas(modifier, onDraw)`. */
    @Suppress("UNUSED_PARAMETER")
    fun canvas(modifier: androidx.compose.ui.Modifier, onDraw: (Any?) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        // onDraw gets the DrawScope as Any?, so it must cast it back to draw.
        composer.call { androidx.compose.foundation.Canvas(modifier) { onDraw(this) } }
    }
}
