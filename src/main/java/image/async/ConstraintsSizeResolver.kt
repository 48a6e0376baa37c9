/*
 * Works both as a layout modifier that records each measurement's constraints and as a Coil size
 * resolver that waits for them. measure places the child unchanged at its own measured size.
 * size() suspends until usable constraints arrive and turns their maxima into pixel dimensions.
 */
package image.async

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import coil3.size.Dimension
import coil3.size.Size
import coil3.size.SizeResolver
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

/**
 * A [SizeResolver] that resolves the size from the latest layout constraints.
 */
internal class ConstraintsSizeResolver : SizeResolver, LayoutModifier {
    private val constraintsFlow =
        MutableSharedFlow<Constraints>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        constraintsFlow.tryEmit(constraints)
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }

    override suspend fun size(): Size {
        // Skips constraints with a zero max width or height; with replay 1, constraints from an
        // earlier measurement are returned at once.
        val constraints = constraintsFlow.first { !it.isZero }
        // An unbounded side becomes Undefined: maxWidth 300 with an infinite maxHeight gives
        // Size(Dimension(300), Dimension.Undefined).
        val width = constraints.maxWidth.takeIf { it != Constraints.Infinity }?.let(::Dimension) ?: Dimension.Undefined
        val height = constraints.maxHeight.takeIf { it != Constraints.Infinity }?.let(::Dimension) ?: Dimension.Undefined
        return Size(width, height)
    }
}
