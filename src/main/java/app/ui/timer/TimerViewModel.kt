/*
 * Merges the connection state with the traffic statistics into the session the timer screen shows.
 */
package app.ui.timer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.vpn.ConnectionController
import app.vpn.ServerState
import app.vpn.session.ActiveSession
import app.vpn.session.activeSession
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/** The timer screen's session, read from the VPN session; null while not connected. */
class TimerViewModel(private val controller: ConnectionController) : ViewModel() {

    /**
     * The value is recomputed whenever either flow emits. A connected state gives a session built
     * from its server and the statistics' duration, and any other state gives null. Eager sharing
     * starts in viewModelScope at once, with null as the value before the first emission.
     */
    val session: StateFlow<ActiveSession?> =
        combine(controller.state, controller.trafficStats) { state, stats ->
            (state as? ServerState.Connected)?.let { activeSession(it.server, stats.durationMillis) }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
}
