package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

/** `graphicsLayer(block)` ([a]). */
object a_2 {
    @JvmStatic
    fun a(modifier: Modifier, block: (GraphicsLayerScope) -> Unit): Modifier = modifier.graphicsLayer(block)
}
