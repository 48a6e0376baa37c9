package app.nav

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import state.SwipeViewModel

/**
 * Passes an event to [SwipeViewModel] inside a coroutine
 */
class LaunchInScopeAction(
    private val scope: CoroutineScope,
    private val model: SwipeViewModel,
    private val index: Int,
) : () -> Unit {
    /**
     * All three branches launch the same update, so index has no effect on behaviour.
     */
    override fun invoke() {
        when (index) {
            0 -> scope.launch { model.update() }
            1 -> scope.launch { model.update() }
            else -> scope.launch { model.update() }
        }
    }
}
