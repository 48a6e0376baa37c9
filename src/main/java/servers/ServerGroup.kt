package servers

/** A country's group of servers. */
typealias ServerGroup = app.vpn.servers.VpnServerGroup
