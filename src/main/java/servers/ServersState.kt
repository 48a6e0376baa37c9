/*
 * Screen state: loading flag, selected server id if any, and server groups.
 */
package servers

import app.list.IndexedList
import app.vpn.servers.VpnServerGroup

data class ServersState(
    val loading: Boolean,
    val selectedId: Int?,
    val servers: IndexedList<VpnServerGroup>
)
