/*
 * Shows content in a vertically draggable pane over a tinted hint layer, positioned by
 * SwipeState's current offset. DraggableSwipeHandle feeds vertical drags and release velocity to
 * the state's anchored state. It passes the negated measured height to updateAnchors whenever that
 * height changes, and fades the hint by position. While the value is Open, tapping the hint or
 * using the accessibility dismiss action launches close. rememberSwipeState saves only the
 * SwipeValue.
 */
package app.ui.swipe

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import nano.vpn.fast.free.secure.R

val SwipeThreshold = 400f

val SwipeAnimationSpec = TweenSpec<Float>(durationMillis = 256)

@Composable
fun DraggableSwipeHandle(
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    state: SwipeState,
    enabled: Boolean,
    // Translucent theme colour by default.
    hintColor: Color = themeColor(30).copy(alpha = 0.32f),
    hint: @Composable () -> Unit
) {
    val scope = rememberCoroutineScope()
    // Read so the label follows configuration changes.
    LocalConfiguration.current
    val paneLabel = LocalContext.current.resources.getString(R.string.swipe_pane_title)
    val density = LocalDensity.current
    // Forces the first anchor update: with zero-height content, closedOffset equals the initial
    // 0f, so the comparison alone would never call updateAnchors.
    val anchorsInitialized = remember { mutableStateOf(false) }
    // Keyed on density, so a density change resets this to 0f and the next measure sends the
    // anchors again.
    val minValue = remember(density) { mutableFloatStateOf(0f) }
    // Runs after each applied composition, which keeps state.density in step with the current
    // density.
    SideEffect { state.density = density }
    val anchoredState = state.anchoredState

    // Vertical drags anywhere in the box go to anchoredState; when dragTarget is non-null, a drag
    // starts on touch down instead of after touch slop.
    Box(
        modifier = modifier
            .fillMaxSize()
            .draggable(
                state = anchoredState.draggableState,
                orientation = Orientation.Vertical,
                enabled = enabled,
                startDragImmediately = anchoredState.dragTarget != null,
                onDragStopped = { velocity -> anchoredState.settle(velocity) }
            )
    ) {
        Box {
            hint()
        }
        // Alpha maps the offset from minValue up to 0 onto 0..1: for height 800, offsets -800,
        // -400 and 0 give 0, 0.5 and 1. While minValue is 0, alpha stays 0, which avoids dividing
        // by zero.
        SwipeHintLabel(
            enabled = anchoredState.currentValue == SwipeValue.Open,
            onDismiss = {
                if (enabled) {
                    scope.launch { state.close() }
                }
            },
            alpha = {
                val min = minValue.floatValue
                if (min == 0f) 0f else ((state.currentOffset - min) / -min).coerceIn(0f, 1f)
            },
            hintColor = hintColor
        )
        // The offset is read in the placement block, so moving the pane re-places the content
        // without recomposing it.
        Layout(
            content = content,
            modifier = Modifier
                .offset { IntOffset(0, state.currentOffset.roundToInt()) }
                .semantics {
                    paneTitle = paneLabel
                    // Dismiss is offered only while the value is Open, and it reports success as
                    // soon as close is launched, before it finishes.
                    if (state.anchoredState.currentValue == SwipeValue.Open) {
                        dismiss {
                            scope.launch { state.close() }
                            true
                        }
                    }
                },
            measurePolicy = { measurables, constraints ->
                val placeable = measurables.first().measure(constraints)
                // Anchors follow the measured size of the content.
                val closedOffset = -placeable.height.toFloat()
                if (!anchorsInitialized.value || minValue.floatValue != closedOffset) {
                    // Anchors are re-sent when the height changes; for example, going from 600 to
                    // 800 moves the value from -600 to -800. The minValue write also redraws the
                    // hint at the new scale.
                    anchorsInitialized.value = true
                    minValue.floatValue = closedOffset
                    state.updateAnchors(closedOffset)
                }
                layout(placeable.width, placeable.height) {
                    placeable.placeRelative(0, 0)
                }
            }
        )
    }
}

@Composable
fun SwipeHintLabel(
    enabled: Boolean,
    onDismiss: () -> Unit,
    alpha: () -> Float,
    hintColor: Color
) {
    LocalConfiguration.current
    val text = LocalContext.current.resources.getString(R.string.swipe_close)
    // When disabled, the canvas only draws and has no tap handling or accessibility click.
    val dismissModifier = if (enabled) {
        Modifier
            .pointerInput(onDismiss) { detectTapGestures { onDismiss() } }
            .semantics(mergeDescendants = true) {
                contentDescription = text
                onClick {
                    onDismiss()
                    true
                }
            }
    } else {
        Modifier
    }
    Canvas(Modifier.fillMaxSize().then(dismissModifier)) {
        // alpha() is read in the draw phase, so offset changes only redraw the canvas.
        drawRect(hintColor, alpha = alpha())
    }
}

@Composable
fun rememberSwipeState(): SwipeState {
    val confirmValueChange: (SwipeValue) -> Boolean = { true }
    // Only the current SwipeValue is saved; a restored state starts at that value with a confirm
    // callback that accepts every change.
    return rememberSaveable(
        saver = Saver<SwipeState, SwipeValue>(
            save = { it.anchoredState.currentValue },
            restore = { SwipeState(it, confirmValueChange) }
        )
    ) {
        SwipeState(SwipeValue.Closed, confirmValueChange)
    }
}
