/*
 * Suspend function object that collects model.events with collectLatest, so a new event cancels
 * unfinished handling, through a ServerLoader wrapping the callback.
 */
package app.navigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class LoadServersLambda(private val model: ScreenViewModel, private val callback: (Any?) -> Unit) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.events.collectLatest(ServerLoader(callback, null))
    }
}
