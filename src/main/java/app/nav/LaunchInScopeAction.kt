/*
 * Launches model.update() in scope each time it is invoked, whatever index holds, and returns
 * without waiting for the coroutine to finish.
 */
package app.nav

import app.ui.swipe.SwipeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Passes an event to [SwipeState] inside a coroutine
 */
class LaunchInScopeAction(
    private val scope: CoroutineScope,
    private val model: SwipeState,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> scope.launch { model.update() }
            1 -> scope.launch { model.update() }
            else -> scope.launch { model.update() }
        }
    }
}
