/*
 * Turns a stored Outline access key into a tunnel config and binds VpnTunnelService, whose
 * connection callback then starts the tunnel. connect fills tunnelId and connection, and the
 * connection later fills tunnelService and job. disconnect clears all four and reports
 * DISCONNECTED. A SharedPreferences file also keeps the connect and launch counts.
 */
package app.vpn

import android.content.Context
import android.content.Intent
import android.util.Base64
import connection.ConnectionController
import connection.ConnectionState
import connectivity.ConnectivityChecker
import credentials.CredentialsSource
import credentials.OutlineCredentials
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import org.outline.vpn.VpnTunnelService
import app.vpn.servers.OutlineVpnServer
import settings.SettingsStore
import app.alretia.SplitAppsManager
import alretia.SplitTunnelingMode
import tunnel.TunnelConfig
import tunnel.TunnelService

class VpnManager(
    val context: Context,
    val credentialsSource: CredentialsSource,
    val preferences: SplitAppsManager,
    val dataStore: SettingsStore,
    val sessionState: ConnectivityChecker,
) {
  var listener: ConnectionController? = null

  var connection: TunnelServiceConnection? = null
  var tunnelService: TunnelService? = null
  var tunnelId: String? = null

  val scope: CoroutineScope =
      CoroutineScope(SupervisorJob() + Dispatchers.IO)
  var job: Job? = null

  /**
   * Throws ClassCastException if the stored credentials are not OutlineCredentials, and an index
   * error if the key lacks an '@' or lacks a colon in either part.
   */
  suspend fun connect(instance: OutlineVpnServer) {
    val creds =
        credentialsSource.getCredentials(instance.credentialsId) as OutlineCredentials
    val apiUrl = instance.name
    val accessKey = creds.accessKey

    // Access key layout: ss://<base64(cipher:secret)>@<host>:<port>/?...
    val keyParts = accessKey.substringAfter("ss://").split("@", limit = 2)
    val encodedUserInfo = keyParts[0]
    val serverPart = keyParts[1]

    val userInfo = String(Base64.decode(encodedUserInfo, Base64.NO_WRAP), Charsets.UTF_8)
    // Splits at the first colon only, so any colons inside the secret stay in it.
    val cipherAndSecret = userInfo.split(":", limit = 2)

    val cipher = cipherAndSecret[0]
    val secret = cipherAndSecret[1]
    // For example, a server part myhost:443/?x=1 drops /?x=1 and yields ip myhost and port 443.
    val hostAndPort = serverPart.substringBefore("/?").split(":", limit = 2)
    val ip = hostAndPort[0]
    val port = hostAndPort[1]

    val config =
        TunnelConfig().apply {
          // A name-based UUID of the key bytes, so the same key always gives the same id.
          id = UUID.nameUUIDFromBytes(accessKey.toByteArray()).toString()
          // Raw YAML: ${'$'} emits a literal dollar sign, and the udp entry reuses the tcp
          // settings through the &shared anchor and the *shared alias.
          transportConfig =
              """
transport:
  ${'$'}type: tcpudp
  tcp: &shared
    ${'$'}type: shadowsocks
    endpoint: $ip:$port
    cipher: $cipher
    secret: $secret
    prefix: "POST "
  udp: *shared
"""
          name = apiUrl
        }

    val vpnServiceIntent = Intent(context, VpnTunnelService::class.java)
    tunnelId = config.id

    val splitTunnelingInfo = preferences.getSplitTunnelingInfo()
    // These static settings are written before bindService is called.
    VpnTunnelService.allowByDefault =
        splitTunnelingInfo.mode == SplitTunnelingMode.ALLOW_BY_DEFAULT
    VpnTunnelService.splitApps = splitTunnelingInfo.apps

    val ignoreSystemDns =
        sessionState.enabled.value &&
            dataStore.isIgnoreSystemDns()
    VpnTunnelService.ignoreSystemDns = ignoreSystemDns

    connection =
        TunnelServiceConnection(
            config,
            this,
        )
    // BIND_AUTO_CREATE creates the service if it is not already running.
    val flags = Context.BIND_AUTO_CREATE
    context.bindService(vpnServiceIntent, connection!!, flags)
  }

  /** Stops the tunnel, the traffic polling and the binding; the listener hears DISCONNECTED. */
  fun disconnect() {
    job?.cancel(null)
    job = null
    // stopTunnel is called only when both the id and the bound service are known.
    tunnelId?.let { tunnelService?.stopTunnel(it) }
    connection?.let { context.unbindService(it) }
    connection = null
    tunnelService = null
    tunnelId = null
    listener?.setState(ConnectionState.DISCONNECTED)
  }

  val counts = counts(context)

  /** How many times a tunnel has started, kept across app starts. */
  fun getConnectCount(): Int = counts.getInt(CONNECT_COUNT, 0)

  /**
   * Reads the current count and writes it plus one; apply saves asynchronously.
   */
  fun countConnect() {
    counts.edit().putInt(CONNECT_COUNT, getConnectCount() + 1).apply()
  }

  companion object {
    const val CONNECT_COUNT = "connect_count"
    const val LAUNCH_COUNT = "launch_count"

    /** The preferences with the connect and launch counts. */
    fun counts(context: Context) = context.getSharedPreferences("vpn", Context.MODE_PRIVATE)

    /** Counts an app start, without building the manager; interstitials show from the second one on. */
    fun countLaunch(context: Context) {
      val counts = counts(context)
      counts.edit().putInt(LAUNCH_COUNT, counts.getInt(LAUNCH_COUNT, 0) + 1).apply()
    }
  }
}
