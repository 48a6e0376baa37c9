package app.ui.swipe

import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import kotlin.math.abs

/** Whether the sliding pane is shown. */
enum class SwipeValue { Closed, Open }

/**
 * Offset of the pane between its anchors (closed at minus its height, open at 0): drags move it,
 * [settle] and [animateTo] bring it to an anchor.
 */
class SwipeAnchoredState(
    initialValue: SwipeValue,
    private val confirmValueChange: (SwipeValue) -> Boolean,
) {
    /** The anchor the pane rests at, as state. */
    val currentValueState: MutableState<SwipeValue> = mutableStateOf(initialValue)

    val currentValue: SwipeValue get() = currentValueState.value

    /** The anchor a running animation heads for, or null. */
    var dragTarget: SwipeValue? by mutableStateOf(null)
        private set

    /**
     * NaN until anchors are known; updateAnchors gives it the current anchor's position.
     */
    var offset by mutableFloatStateOf(Float.NaN)
        private set

    private var anchors: Map<SwipeValue, Float> = emptyMap()

    val draggableState = DraggableState { delta ->
        if (anchors.isNotEmpty()) {
            // Drags before the first anchors are ignored; afterwards the offset stays between the
            // closed and open anchors, e.g. -400..0.
            offset = (offset + delta).coerceIn(anchors.values.min(), anchors.values.max())
        }
    }

    fun updateAnchors(newAnchors: Map<SwipeValue, Float>) {
        anchors = newAnchors
        // A running animation's target wins, so a relayout mid-animation puts the offset at the
        // new target position; a missing key keeps the offset.
        offset = newAnchors[dragTarget ?: currentValue] ?: offset
    }

    /** Goes to the anchor the fling points at, or the nearest one when it is slower than [SwipeThreshold]. */
    suspend fun settle(velocity: Float) {
        if (anchors.isEmpty()) return
        // Slower flings go to the nearest anchor: offset -150 with anchors -400 and 0 settles
        // Open.
        val target = when {
            // A fast positive fling goes to the larger value (Open at 0), a fast negative one to
            // Closed.
            velocity > SwipeThreshold -> anchors.maxBy { it.value }.key
            velocity < -SwipeThreshold -> anchors.minBy { it.value }.key
            else -> anchors.minBy { abs(it.value - offset) }.key
        }
        // A vetoed target animates back to the current anchor instead of staying midway.
        animateTo(if (confirmValueChange(target)) target else currentValue)
    }

    suspend fun animateTo(target: SwipeValue) {
        val to = anchors[target]
        // Without anchors yet, the value changes at once and nothing animates.
        if (to == null) {
            currentValueState.value = target
            return
        }
        dragTarget = target
        try {
            animate(offset, to, animationSpec = SwipeAnimationSpec) { value, _ -> offset = value }
            // Only a finished animation changes the value; a cancelled one leaves the value and a
            // midway offset, and finally still clears dragTarget.
            currentValueState.value = target
        } finally {
            dragTarget = null
        }
    }
}

/** The pane's value as state, as the root screen reads it. */
class SwipeStateValues(val currentValue: State<SwipeValue>)

/** State of the sliding pane: its anchored offset, and open, close and toggle. */
class SwipeState(initialValue: SwipeValue, confirmValueChange: (SwipeValue) -> Boolean) {
    val anchoredState = SwipeAnchoredState(initialValue, confirmValueChange)

    val swipeState = SwipeStateValues(anchoredState.currentValueState)

    var density: Density? = null

    val currentOffset: Float get() = anchoredState.offset

    val isOpen: Boolean get() = anchoredState.currentValue == SwipeValue.Open

    fun updateAnchors(closedOffset: Float) {
        // Open must stay the larger offset, since settle sends positive flings to the max-valued
        // anchor.
        anchoredState.updateAnchors(mapOf(SwipeValue.Closed to closedOffset, SwipeValue.Open to 0f))
    }

    suspend fun open() = anchoredState.animateTo(SwipeValue.Open)

    suspend fun close() = anchoredState.animateTo(SwipeValue.Closed)

    /** Opens a closed pane and closes an open one. */
    suspend fun update() = if (isOpen) close() else open()
}

/**
 * A slot of the material3 colour scheme by its token number; 30 is the scrim slot in the token
 * table the file was written against.
 */
@Composable
fun themeColor(token: Int): Color = when (token) {
    30 -> MaterialTheme.colorScheme.scrim
    else -> Color.Unspecified
}
