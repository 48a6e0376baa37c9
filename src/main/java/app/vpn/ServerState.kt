package app.vpn

import app.vpn.servers.OutlineVpnServer

/** The VPN connection as the screens see it. */
sealed class ServerState {
    data class Connected(val server: OutlineVpnServer) : ServerState()
    data object Connecting : ServerState()
    data object Disconnected : ServerState()
}

/**
 * Another name for ServerState.Connected; both refer to the same type.
 */
typealias ConnectedServerState = ServerState.Connected
