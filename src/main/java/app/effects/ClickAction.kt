package app.effects

import androidx.compose.ui.graphics.GraphicsLayerScope

/** A layer block of the top bars ([kind] 21, 23 or 25): the layer is not drawn, it only holds its place. */
class ClickAction(@Suppress("unused") private val kind: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        // Zero alpha hides the drawing only; size and layout are unchanged.
        layer.alpha = 0f
    }
}
