package app.vpn.servers

import serverinfo.OutlineVpnServerInfo

/**
 * Represents a single VPN server option.
 */
data class OutlineVpnServer(
    val info: OutlineVpnServerInfo,
    val flagUri: String,
    val countryName: String,
)
