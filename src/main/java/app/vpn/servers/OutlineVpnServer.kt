package app.vpn.servers

import serverinfo.OutlineVpnServerInfo
import serverinfo.VpnServerInfo

/**
 * Represents a single VPN server option.
 */
data class OutlineVpnServer(
    val info: OutlineVpnServerInfo,
    val flagUri: String,
    val countryName: String,
) {
    /** The entry that the credentials are looked up by. */
    val credentialsId: VpnServerInfo
        get() = info

    /** The name the tunnel is shown under. */
    val name: String
        get() = "$countryName, ${info.city}"
}

typealias ServerLocation = OutlineVpnServer
