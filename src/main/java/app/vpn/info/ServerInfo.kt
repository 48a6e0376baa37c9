package app.vpn.info

import serverinfo.OutlineVpnServerInfo
import serverinfo.VpnServerInfo

/** A catalogue entry as the server list code reads it. */
typealias ServerInfo = VpnServerInfo

/**
 * Each of these casts, so it throws for entries that are not OutlineVpnServerInfo.
 */
val ServerInfo.paid: Boolean
    get() = (this as OutlineVpnServerInfo).paid

val ServerInfo.ip: String
    get() = (this as OutlineVpnServerInfo).ip

val ServerInfo.country: String
    get() = (this as OutlineVpnServerInfo).country
