// Stand-in for the Outline client's VpnTunnelService (not served on Maven Central). A real bound
// VpnService: it checks the Shadowsocks transport config it is given (endpoint, cipher, secret),
// reaches the endpoint over TCP in place of the Shadowsocks handshake, and reports the tunnel
// started or the reason it failed. It carries no traffic: the VPN server is a plain stand-in.
package org.outline.vpn

import android.content.Intent
import android.net.VpnService
import android.os.IBinder
import java.net.InetSocketAddress
import java.net.Socket
import tunnel.TunnelConfig
import tunnel.TunnelError
import tunnel.TunnelService
import tunnel.TunnelServiceBinder

class VpnTunnelService : VpnService(), TunnelService {

    private val binder = TunnelServiceBinder(this)
    private val active = HashSet<String>()

    override fun onBind(intent: Intent?): IBinder = binder

    override fun asBinder(): IBinder = binder

    override fun startTunnel(config: TunnelConfig): TunnelError? {
        val transport = config.transportConfig ?: return TunnelError("no transport config")
        fun field(name: String) = Regex("""^\s*${Regex.escape(name)}:\s*(.+?)\s*$""", RegexOption.MULTILINE)
            .find(transport)?.groupValues?.get(1)
        if (field("\$type") != "tcpudp" || !transport.contains("\$type: shadowsocks")) {
            return TunnelError("unsupported transport")
        }
        val endpoint = field("endpoint") ?: return TunnelError("no endpoint")
        val cipher = field("cipher")
        if (cipher !in CIPHERS) return TunnelError("unsupported cipher $cipher")
        if (field("secret").isNullOrEmpty()) return TunnelError("no secret")
        val host = endpoint.substringBeforeLast(':')
        val port = endpoint.substringAfterLast(':').toIntOrNull() ?: return TunnelError("bad endpoint $endpoint")
        try {
            Socket().use { it.connect(InetSocketAddress(host, port), 5_000) }
        } catch (e: Exception) {
            return TunnelError("server unreachable: ${e.message}")
        }
        active.add(config.id!!)
        return null
    }

    override fun stopTunnel(tunnelId: String): Int = if (active.remove(tunnelId)) 0 else 1

    override fun isTunnelActive(tunnelId: String): Boolean = tunnelId in active

    companion object {
        private val CIPHERS = setOf("chacha20-ietf-poly1305", "aes-256-gcm", "aes-192-gcm", "aes-128-gcm")

        /** Split tunnelling: true when every app goes through the tunnel but [splitApps]. */
        @JvmStatic
        var allowByDefault: Boolean = true

        @JvmStatic
        var splitApps: List<String> = emptyList()

        @JvmStatic
        var ignoreSystemDns: Boolean = false
    }
}
