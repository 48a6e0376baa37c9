/*
 * Tests the connection controller over the real chain: a local catalogue server, the VPN manager,
 * and the tunnel service bound through Robolectric. Connects run on an IO coroutine through
 * whileLooping while the test thread keeps idling the main looper, because the service connection
 * is delivered there. One test connects to a local endpoint and disconnects. The other checks that
 * an unreachable endpoint, a throwing tunnel service and a missing network each surface as
 * exceptions, and that the state returns to Disconnected in the first two cases.
 */
package vpn

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import app.vpn.ConnectionController
import app.vpn.ServerState
import app.vpn.VpnManager
import app.vpn.errors.NoNetworkException
import app.vpn.errors.ServerUnavailableException
import app.vpn.servers.ServerRepository
import connection.TrafficSnapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import localserver.VpnEndpoint
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.outline.vpn.VpnTunnelService
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import servers.close
import servers.startLocalServer
import servers.VpnChain
import tunnel.TunnelConfig
import tunnel.TunnelError
import tunnel.TunnelService
import tunnel.TunnelServiceBinder

@RunWith(RobolectricTestRunner::class)
class ConnectionControllerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalServer
    private lateinit var repository: ServerRepository
    private lateinit var vpnManager: VpnManager
    private lateinit var tunnel: VpnTunnelService
    private lateinit var controller: ConnectionController

    @Before
    fun setUp() {
        server = startLocalServer()
        val chain = VpnChain(context)
        repository = chain.repository
        vpnManager = chain.vpnManager
        tunnel = chain.tunnel
        controller = chain.controller
    }

    @After
    fun tearDown() = server.close()

    /** Runs [block] off the main thread while the main looper delivers the service connection. */
    private fun <T> whileLooping(block: suspend () -> T): T = runBlocking {
        // Dispatchers.IO keeps the block off the main looper that this thread is idling.
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // await rethrows any failure of the block, so a caller's runCatching receives the
        // exception.
        job.await()
    }

    private suspend fun select(id: Int) {
        repository.selectServer(repository.loadServers().flatMap { it.servers }.first { it.info.serverId == id })
    }

    @Test
    fun connectsToTheSelectedServerAndDisconnects() {
        VpnEndpoint.start().use {
            // The last sample of an earlier session.
            controller.trafficStats.value = TrafficSnapshot(4_000, "1 KB", "1 KB/s", "0 B/s")
            whileLooping {
                select(1)
                controller.connect()
            }
            val state = controller.state.value as ServerState.Connected
            assertEquals(1, state.server.info.serverId)
            assertEquals(0L, controller.trafficStats.value.durationMillis)
            assertTrue(tunnel.isTunnelActive(vpnManager.tunnelId!!))
            // One successful connect raises the stored connect count to 1.
            assertEquals(1, vpnManager.getConnectCount())

            // Saved before disconnecting, so the same tunnel can be checked once the session has
            // ended.
            val tunnelId = vpnManager.tunnelId!!
            controller.disconnect(isConnected = true)
            assertEquals(ServerState.Disconnected, controller.state.value)
            assertFalse(tunnel.isTunnelActive(tunnelId))
        }
    }

    @Test
    fun failuresReachTheCaller() {
        // No VPN server answers at the key's endpoint: the tunnel reports why and the state falls back.
        val unreachable = runCatching { whileLooping { select(1); controller.connect() } }.exceptionOrNull()
        assertTrue(unreachable is ServerUnavailableException)
        assertEquals(ServerState.Disconnected, controller.state.value)

        // The tunnel service throws while starting: no tunnel runs, so the state falls back as well.
        val throwing = object : TunnelService by tunnel {
            override fun startTunnel(config: TunnelConfig): TunnelError? = throw IllegalStateException("no tunnel")
        }
        // Binds the VpnTunnelService intent to a binder around the throwing service, so the next
        // connect reaches it.
        shadowOf(context as Application).setComponentNameAndServiceForBindServiceForIntent(Intent(context, VpnTunnelService::class.java),
            ComponentName(context, VpnTunnelService::class.java), TunnelServiceBinder(throwing))
        // Server 1 is still selected from the first attempt, so connect needs no new selection.
        // The thrown start-up error reaches the caller as ServerUnavailableException.
        val thrown = runCatching { whileLooping { controller.connect() } }.exceptionOrNull()
        assertTrue(thrown is ServerUnavailableException)
        assertEquals(ServerState.Disconnected, controller.state.value)

        // With no active network, connect fails with NoNetworkException.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val offline = runCatching { whileLooping { controller.connect() } }.exceptionOrNull()
        assertTrue(offline is NoNetworkException)
    }
}
