package app.speedtest2

import app.vpn.servers.OutlineVpnServer
import serverinfo.OutlineVpnServerInfo

/** The server's flag image. */
val OutlineVpnServer.flag: String get() = flagUri

/** The server's place within its country. */
val OutlineVpnServerInfo.label: String get() = city
