/*
 * Selection event carrying the chosen server, which may be null.
 */
package servers

import app.vpn.servers.OutlineVpnServer

data class SelectedEvent(
    val loc: OutlineVpnServer?
) : ServerEvent() {
    override fun toString(): String = "Selected(loc=" + loc + ")"
}
