package serverlist

import app.vpn.servers.OutlineVpnServer
import runtime.call
import servers.ServerRow

/** One server row of an opened country group (the server list's [ServerRow]). */
object ServerViews {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun serverRow(server: OutlineVpnServer, selected: Boolean, onClick: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        // changed is dropped, and ServerRow runs under the composer handed in.
        composer.call { ServerRow(server, selected, onClick) }
    }
}
