package home

import java.util.WeakHashMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

typealias HomeUiState = app.home.HomeUiState
typealias HomeViewModel = app.home.HomeViewModel

/** What the connect button shows: on (connected), connecting, off (disconnected). */
enum class ConnectButtonState { On, Connecting, Off }

/** Taps on the server row of each home view model; the home route opens the server list for them. */
private val serverRequests = WeakHashMap<app.home.HomeViewModel, MutableSharedFlow<Unit>>()

/**
 * Weak keys let a cleared view model's entry be dropped, and the lock guards the map, which
 * WeakHashMap does not do itself.
 */
private fun requestsOf(viewModel: app.home.HomeViewModel): MutableSharedFlow<Unit> = synchronized(serverRequests) {
    // One buffer slot lets tryEmit pass a tap to a busy collector. With no collector the tap is
    // lost, and a second pending tap is dropped.
    serverRequests.getOrPut(viewModel) { MutableSharedFlow(extraBufferCapacity = 1) }
}

/** The server row taps of [viewModel]. */
fun serverRequests(viewModel: app.home.HomeViewModel): SharedFlow<Unit> = requestsOf(viewModel)

/** An action of the home view model chosen by [kind]: 2 asks for the server list. */
class ViewModelLambda(private val viewModel: app.home.HomeViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> requestsOf(viewModel).tryEmit(Unit)
            else -> throw IllegalArgumentException("No home action $kind")
        }
    }
}
