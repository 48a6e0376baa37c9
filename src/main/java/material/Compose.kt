/*
 * Wires two root-screen pieces for callers that pass a composer: the minimum touch-target size
 * local, provided from a unit.Dp, and the sliding pane over the main content. rememberState gives
 * the pane's state, which drawer needs as its state argument and which DrawerToggle updates.
 * drawer wraps the given pane and main content lambdas as composables and picks one of two
 * DraggableSwipeHandle calls by the scrim colour.
 */
package material

import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import runtime.call

/** `LocalMinimumInteractiveComponentSize` provided with a Java-built [unit.Dp]. */
object InteractiveSizes {
    /**
     * One shared instance; each provides call builds a new ProvidedValue.
     */
    @JvmField
    val localMinimumSize = MinimumSizeLocal()

    class MinimumSizeLocal {
        // The number held by the unit.Dp is made into a Compose Dp before it is provided.
        fun provides(value: unit.Dp): ProvidedValue<Dp> = LocalMinimumInteractiveComponentSize provides value.value.dp
    }
}

/** The sliding pane of the root screen ([app.ui.swipe.DraggableSwipeHandle]) and its state. */
object Drawers {
    /**
     * Must run in composition; the returned state is the one drawer reads and DrawerToggle
     * updates.
     */
    @JvmStatic
    fun rememberState(composer: androidx.compose.runtime.Composer): app.ui.swipe.SwipeState =
        composer.call { app.ui.swipe.rememberSwipeState() }

    /**
     * The pane [drawerContent] slides over [content]; a null modifier or a 0 scrim colour leave the
     * pane's defaults.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun drawer(
        drawerContent: androidx.compose.runtime.internal.ComposableLambda,
        modifier: androidx.compose.ui.Modifier?,
        state: app.ui.swipe.SwipeState,
        gesturesEnabled: Boolean,
        scrimColor: Long,
        content: androidx.compose.runtime.internal.ComposableLambda,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        run {
            composer.call {
                // Both ComposableLambdas are wrapped as composables that invoke them with the
                // current composer and changed 0.
                val pane: @androidx.compose.runtime.Composable () -> Unit =
                    { drawerContent.invoke(androidx.compose.runtime.currentComposer, 0) }
                val hint: @androidx.compose.runtime.Composable () -> Unit =
                    { content.invoke(androidx.compose.runtime.currentComposer, 0) }
                // A scrim colour of 0 omits hintColor, so the handle keeps its own default; any
                // other value is made into a Color.
                if (scrimColor == 0L) {
                    app.ui.swipe.DraggableSwipeHandle(
                        content = pane, modifier = modifier ?: androidx.compose.ui.Modifier,
                        state = state, enabled = gesturesEnabled, hint = hint,
                    )
                } else {
                    // gesturesEnabled maps to enabled in both branches, so dragging can be
                    // switched off whatever the colour.
                    app.ui.swipe.DraggableSwipeHandle(
                        content = pane, modifier = modifier ?: androidx.compose.ui.Modifier,
                        state = state, enabled = gesturesEnabled,
                        hintColor = androidx.compose.ui.graphics.Color(scrimColor.toULong()), hint = hint,
                    )
                }
            }
        }
    }
}
