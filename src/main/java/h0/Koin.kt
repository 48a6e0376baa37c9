package h0

import androidx.compose.ui.graphics.GraphicsLayerScope

/** Compose's graphics layer scope; `b` sets its alpha. */
typealias H_2 = GraphicsLayerScope

fun H_2.b(alpha: Float) {
    this.alpha = alpha
}
