/*
 * Keeps the chosen server in an atomic reference whose flow is exposed as selectedServer, and
 * persists its id through the settings store on the IO dispatcher. Selection comes either from the
 * user, checked against the premium state, or from autoSelectServer, which restores the saved id
 * only while nothing is selected. findFastestServer pings only servers whose paid flag matches the
 * premium state, and loadServers hands this repository to ServerGroupLoader.
 */
package app.vpn.servers

import app.connectivity.ConnectivityChecker
import app.coroutines.CoroutineLauncher
import app.coroutines.IoDispatcher
import app.settings.SettingsStore
import app.util.AppUtils
import app.util.AtomicValueRef
import app.vpn.details.ServerDetailsLoader
import app.vpn.errors.PremiumRequiredException
import app.vpn.info.ServerInfo
import app.vpn.info.*
import serverinfo.ServerInfoSource
import net.galtator.PingRepository
import kotlinx.coroutines.flow.StateFlow

/**
 * orchestrates server lists, pings, details, and selection state.
 */
class ServerRepository(
    val serverSource: ServerInfoSource,
    private val pinger: PingRepository,
    val detailsLoader: ServerDetailsLoader,
    private val settings: SettingsStore,
    private val premiumFlag: ConnectivityChecker,
) : VpnRepository {

    private val selected = AtomicValueRef<OutlineVpnServer?>(null)

    /*pings the servers matching the current premium state; returns the first one under 50 ms, else the fastest*/
    override suspend fun findFastestServer(): OutlineVpnServer? {
        var best: ServerInfo? = null
        var bestLatency = Int.MAX_VALUE

        for (serverInfo in serverSource.loadServers()) {
            // A premium user is only offered paid servers and a free user only free ones.
            if (serverInfo.paid != premiumFlag.flow.value) continue

            val latency = pinger.pingHost(serverInfo.ip)
            AppUtils.logMessage("Ping ${serverInfo.country} (${serverInfo.ip}) - ${latency}ms")
            // Latencies 80, 30, 10 pick the second server and never ping the third.
            if (latency < 50) {
                best = serverInfo
                break
            }
            // Strict comparison keeps the earlier server on a tie.
            if (latency < bestLatency) {
                bestLatency = latency
                best = serverInfo
            }
        }

        // Null when the list is empty or no server matched the premium state.
        val selectedInfo = best ?: return null
        return detailsLoader.loadDetails(selectedInfo)
    }

    override suspend fun autoSelectServer() {
        // An existing selection is never replaced by the saved one.
        if (selected.value != null) return
        val savedId = CoroutineLauncher.withContext(IoDispatcher) { settings.loadSettingsServerId() } ?: return
        serverSource.getServerById(savedId)?.let { info ->
            selected.value = detailsLoader.loadDetails(info)
        }
    }

    /*client select Vpn server*/
    override suspend fun selectServer(server: OutlineVpnServer?) {
        if (server == null) {
            selected.value = null
            CoroutineLauncher.withContext(IoDispatcher) { settings.saveServerSelection(null) }
        } else {
            // Thrown before any state changes, so the previous selection stays.
            if (server.info.paid && !premiumFlag.flow.value) {
                throw PremiumRequiredException()
            }
            // The user's choice replaces any earlier selection, in memory and in the settings.
            selected.value = server
            val id = server.info.serverId
            CoroutineLauncher.withContext(IoDispatcher) { settings.saveServerSelection(id) }
        }
    }

    override suspend fun loadServers() = ServerGroupLoader(this).load()

    override val selectedServer: StateFlow<OutlineVpnServer?>
        get() = selected.flow
}
