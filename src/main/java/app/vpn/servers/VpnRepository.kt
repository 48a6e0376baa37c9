package app.vpn.servers

import app.list.IndexedList
import kotlinx.coroutines.flow.StateFlow

/**
 * What the screens use of [ServerRepository]: the grouped list, the fastest server and the
 * selection.
 */
interface VpnRepository {
    /** The chosen server, null until one is chosen or restored. */
    val selectedServer: StateFlow<OutlineVpnServer?>

    suspend fun loadServers(): IndexedList<VpnServerGroup>

    /**
     * Null when no server is found; connect() then throws ServerUnavailableException.
     */
    suspend fun findFastestServer(): OutlineVpnServer?

    suspend fun autoSelectServer()

    suspend fun selectServer(server: OutlineVpnServer?)
}
