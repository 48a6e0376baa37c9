package app.vpn

import android.content.Context
import android.net.ConnectivityManager
import app.vpn.errors.ConnectTimeoutException
import app.vpn.errors.NoNetworkException
import app.vpn.errors.ServerUnavailableException
import app.vpn.servers.OutlineVpnServer
import app.vpn.servers.VpnRepository
import connection.ConnectionState
import connection.ConnectionStateSource
import connection.TrafficSnapshot
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Owns the VPN session: connects to the selected (or fastest) server through [VpnManager], takes the
 * tunnel's reports as its listener, and publishes the state and traffic that the screens show.
 */
class ConnectionController(
    private val context: Context,
    private val repository: VpnRepository,
    private val vpnManager: VpnManager,
) : ConnectionStateSource {

    override val state = MutableStateFlow<ServerState>(ServerState.Disconnected)

    val trafficStats = MutableStateFlow(NO_TRAFFIC)

    var connectedAt = 0L

    private var server: OutlineVpnServer? = null

    init {
        // From here on the tunnel's reports reach this controller.
        vpnManager.listener = this
    }

    fun setState(connectionState: ConnectionState) {
        val current = server
        // CONNECTED before connect() has stored a server counts as Disconnected, as does every
        // other state.
        if (connectionState == ConnectionState.CONNECTED && current != null) {
            connectedAt = System.currentTimeMillis()
            // The new session starts with no traffic, not at the last sample of the one before.
            trafficStats.value = NO_TRAFFIC
            vpnManager.countConnect()
            state.value = ServerState.Connected(current)
        } else {
            state.value = ServerState.Disconnected
        }
    }

    /** Returns once the tunnel runs; throws when there is no network, no server, or no answer in time. */
    suspend fun connect() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        // Throws both when there is no active network and when that network is not connected.
        if (connectivity.activeNetworkInfo?.isConnected != true) throw NoNetworkException()
        repository.autoSelectServer()
        // The selected server wins; the fastest one is only looked up when nothing is selected.
        val target = repository.selectedServer.value ?: repository.findFastestServer()
            ?: throw ServerUnavailableException()
        // Stored before the tunnel starts so that setState can build Connected from it.
        server = target
        state.value = ServerState.Connecting
        try {
            vpnManager.connect(target)
        } catch (e: Exception) {
            state.value = ServerState.Disconnected
            throw e
        }
        // Waits at most CONNECT_TIMEOUT ms for setState to leave Connecting; null means the time
        // ran out.
        val result = withTimeoutOrNull(CONNECT_TIMEOUT) { state.first { it != ServerState.Connecting } }
        when (result) {
            null -> {
                // Stops the tunnel that is still starting before reporting the timeout.
                vpnManager.disconnect()
                throw ConnectTimeoutException()
            }
            // The tunnel reported a state other than CONNECTED.
            ServerState.Disconnected -> throw ServerUnavailableException()
            else -> Unit
        }
    }

    fun disconnect(isConnected: Boolean) {
        // The tunnel is only stopped when the caller says it is connected or a connect is under
        // way; the state becomes Disconnected either way.
        if (isConnected || state.value == ServerState.Connecting) vpnManager.disconnect()
        state.value = ServerState.Disconnected
    }

    companion object {
        /**
         * Milliseconds, so 30 s.
         */
        const val CONNECT_TIMEOUT = 30_000L

        /** No session yet: no time, no traffic. */
        private val NO_TRAFFIC = TrafficSnapshot(0, "", "", "")
    }
}
