package connection

import app.vpn.ServerState
import kotlinx.coroutines.flow.StateFlow

/** Where the screens read the VPN connection state from; `app.vpn.ConnectionController` provides it. */
interface ConnectionStateSource {
    /**
     * A StateFlow always holds a value, so readers get the current state at once.
     */
    val state: StateFlow<ServerState>
}

typealias ConnectedServerState = ServerState.Connected
