package app.vpn.session

import app.vpn.servers.OutlineVpnServer

/** The running VPN session as the timer screen shows it. */
data class ActiveSession(
    val durationMillis: Long,
    val proxyType: String,
    val server: SessionServer,
)

/**
 * activeSession fills flag with the flag image URI, name with the country name, and location with
 * the city and IP.
 */
data class SessionServer(val flag: String, val name: String, val location: SessionLocation)

data class SessionLocation(val label: String, val details: String)

/** The session on [server] after [durationMillis]; every server here is an Outline server. */
fun activeSession(server: OutlineVpnServer, durationMillis: Long) = ActiveSession(
    durationMillis,
    "Outline",
    SessionServer(server.flagUri, server.countryName, SessionLocation(server.info.city, server.info.ip)),
)
