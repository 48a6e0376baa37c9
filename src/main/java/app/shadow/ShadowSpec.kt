package app.shadow

import androidx.compose.ui.graphics.GraphicsLayerScope

/** A layer block of a top bar ([kind] 1): the layer is not drawn, it only holds its place. */
class ShadowSpec(@Suppress("unused") private val kind: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        // Alpha 0 hides the layer but keeps its layout size, so the bar keeps its space.
        layer.alpha = 0f
    }
}
