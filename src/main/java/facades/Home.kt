package facades

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

/*
 * The library's file classes (`PaddingKt`, `GraphicsLayerModifierKt`) as Kotlin can call
 * them: Kotlin code does not see a Kotlin library's file classes, so the lowered screens import
 * these. Sizes are dp values; a bit set in a `mask` leaves that argument at its default.
 */

object PaddingKt {
    /**
     * [all] dp goes on every side. In the masked overloads a set bit gives 0 dp, so mask 5 on
     * start, top, end, bottom clears start and end and keeps top and bottom.
     */
    @JvmStatic
    fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** `padding(horizontal, vertical)`; mask bit 0 horizontal, bit 1 vertical. */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(
            horizontal = if (mask and 1 == 0) horizontal.dp else 0.dp,
            vertical = if (mask and 2 == 0) vertical.dp else 0.dp,
        )

    /** `padding(start, top, end, bottom)`; mask bits 0..3 in that order. */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(
            start = if (mask and 1 == 0) start.dp else 0.dp,
            top = if (mask and 2 == 0) top.dp else 0.dp,
            end = if (mask and 4 == 0) end.dp else 0.dp,
            bottom = if (mask and 8 == 0) bottom.dp else 0.dp,
        )

    /** `height(size)`; with `IntrinsicSize.Min` as tall as the tallest child needs. */
    @JvmStatic
    fun height(modifier: Modifier, size: IntrinsicSize): Modifier = modifier.height(size)
}

/**
 * The block gets the layer's GraphicsLayerScope typed as Any?, so it must cast it before setting
 * layer properties.
 */
object GraphicsLayerModifierKt {
    /** `graphicsLayer { block(this) }`, the block taking the [GraphicsLayerScope]. */
    @JvmStatic
    fun graphicsLayer(modifier: Modifier, block: (Any?) -> Unit): Modifier = modifier.graphicsLayer { block(this) }
}
