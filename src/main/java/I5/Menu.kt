package I5

import app.vpn.servers.OutlineVpnServer
import serverinfo.OutlineVpnServerInfo

/** A server with its flag and country. */
typealias b_2 = OutlineVpnServer

/** `info`. */
val OutlineVpnServer.a: OutlineVpnServerInfo get() = info

/** `flagUri`. */
val OutlineVpnServer.b: String get() = flagUri

/** `countryName`. */
val OutlineVpnServer.c: String get() = countryName

/** `city`. */
val OutlineVpnServerInfo.f: String get() = city
