package app.navigation

import app.vpn.ServerState

typealias ConnectionStateSource = connection.ConnectionStateSource
typealias ConnectivityChecker = connectivity.ConnectivityChecker
typealias ConnectionController = app.vpn.ConnectionController
typealias ConnectionPending = ServerState.Connecting

/**
 * The shared screen view model base, state type first, for screens that handle events in
 * handleEvent and navigate with [OpenPremium].
 */
abstract class BaseViewModel<State, Event> : app.ui.util2.BaseViewModel<Event, OpenPremium, State>() {
    abstract suspend fun handleEvent(event: Event)

    /**
     * Every intent goes straight to handleEvent, so subclasses implement only that method.
     */
    override suspend fun handleIntent(intent: Event) = handleEvent(intent)
}
