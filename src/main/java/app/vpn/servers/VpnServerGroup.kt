package app.vpn.servers

import app.list.IndexedList

/**
 * Groups VPN servers by country for presentation in lists.
 */
data class VpnServerGroup(
    val countryCode: String,
    val countryDisplayName: String,
    val flagUri: String,
    val servers: IndexedList<OutlineVpnServer>,
    val isPremium: Boolean,
)
