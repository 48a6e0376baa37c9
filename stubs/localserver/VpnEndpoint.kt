// Plain stand-in for a Shadowsocks VPN server: it accepts TCP connections on a loopback address and
// closes them, which is all the tunnel stand-in (org.outline.vpn.VpnTunnelService) checks. It
// carries no traffic.
package localserver

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

object VpnEndpoint {
    /** Listens on [host]:[port] until the returned socket is closed. */
    fun start(host: String = "127.0.0.1", port: Int = VpnServices.SS_PORT): ServerSocket {
        val socket = ServerSocket()
        socket.reuseAddress = true
        socket.bind(InetSocketAddress(InetAddress.getByName(host), port))
        thread(isDaemon = true, name = "vpn-endpoint") {
            while (!socket.isClosed) runCatching { socket.accept().close() }
        }
        return socket
    }
}
