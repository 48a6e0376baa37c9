package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.vpn.ConnectionController
import app.vpn.ServerState
import app.vpn.servers.OutlineVpnServer
import app.vpn.servers.VpnRepository
import connection.TrafficSnapshot
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/** The home screen: connection status, session time and traffic, and the server shown. */
data class HomeUiState(
    val status: ServerState,
    val stats: TrafficSnapshot,
    val server: OutlineVpnServer?,
)

/**
 * Home's state, read from the VPN session: the traffic counts only while connected, and the
 * connected server, else the chosen one.
 */
class HomeViewModel(
    private val controller: ConnectionController,
    private val repository: VpnRepository,
) : ViewModel() {

    /**
     * Eager sharing starts with the view model. The initial value is built from the flows' current
     * values, so the first read already agrees with them.
     */
    val uiState: StateFlow<HomeUiState> =
        combine(controller.state, controller.trafficStats, repository.selectedServer, ::toUiState)
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                toUiState(controller.state.value, controller.trafficStats.value, repository.selectedServer.value),
            )

    /**
     * While connected, the session's server wins over the chosen one. Otherwise traffic reads as
     * zero with empty strings.
     */
    private fun toUiState(status: ServerState, stats: TrafficSnapshot, selected: OutlineVpnServer?) =
        when (status) {
            is ServerState.Connected -> HomeUiState(status, stats, status.server)
            else -> HomeUiState(status, NO_TRAFFIC, selected)
        }

    private companion object {
        val NO_TRAFFIC = TrafficSnapshot(0, "", "", "")
    }
}
