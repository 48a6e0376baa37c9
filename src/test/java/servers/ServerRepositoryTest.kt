/*
 * Tests ServerRepository with a list-backed source and a fake pinger, both of which record what
 * they are asked, and with the real settings and credential stores. It covers choosing the fastest
 * server, the premium check when a server is selected, and saving and restoring the selection
 * through settings. It also checks how the local catalogue is grouped by country.
 */
package servers

import android.content.Context
import app.vpn.details.ServerDetailsLoader
import app.vpn.errors.PremiumRequiredException
import app.vpn.servers.ServerRepository
import connectivity.ConnectivityChecker
import credentials.EmptyCredentials
import kotlinx.coroutines.runBlocking
import net.galtator.PingRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import serverinfo.OutlineVpnServerInfo
import serverinfo.ServerInfoRepository
import serverinfo.ServerInfoSource
import serverinfo.VpnServerInfo
import settings.SettingsStore
import store.PrefsCredentialStore

@RunWith(RobolectricTestRunner::class)
class ServerRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val store = PrefsCredentialStore(context)
    private val settings = SettingsStore(context)

    private class ListSource(val list: List<VpnServerInfo>) : ServerInfoSource {
        val asked = mutableListOf<Int>()
        override suspend fun loadServers() = list
        // Each id asked for is recorded whether it is found or not, so the test can check that
        // only the saved id was looked up.
        override suspend fun getServerById(id: Int) = list.find { it.serverId == id }.also { asked += id }
        override suspend fun loadFlags(context: Context) {}
    }

    private class FakePinger(val latency: Map<String, Int>) : PingRepository {
        val pinged = mutableListOf<String>()
        /**
         * getValue throws for a host missing from the map, so pinging an unexpected server fails
         * the test.
         */
        override suspend fun pingHost(host: String) = latency.getValue(host).also { pinged += host }
        /**
         * Throwing here fails any test in which the repository measures request latency instead of
         * pinging.
         */
        override suspend fun measureLatency(host: String, timeoutMillis: Long) = throw UnsupportedOperationException()
    }

    private fun info(id: Int, paid: Boolean) =
        OutlineVpnServerInfo(id, paid, "DE", "City$id", "10.0.0.$id", EmptyCredentials)

    /**
     * The default pinger has an empty map, so it only suits cases in which nothing gets pinged.
     */
    private fun repository(source: ServerInfoSource, pinger: PingRepository = FakePinger(emptyMap())) =
        ServerRepository(source, pinger, ServerDetailsLoader(), settings, ConnectivityChecker(store))

    @Test
    fun fastestIsFirstUnder50MsElseLowestAmongMatchingPremiumState() = runBlocking {
        // Ids 1 to 3 are free and ids 4 to 6 are paid.
        val servers = (1..6).map { info(it, paid = it > 3) }
        // Free: 120, 40, 10 ms; the search stops at 40 and never pings the 10 ms server.
        var pinger = FakePinger(mapOf("10.0.0.1" to 120, "10.0.0.2" to 40, "10.0.0.3" to 10))
        assertEquals(2, repository(ListSource(servers), pinger).findFastestServer()!!.info.serverId)
        assertEquals(listOf("10.0.0.1", "10.0.0.2"), pinger.pinged)

        // Premium: only paid servers; none under 50, so the lowest wins and a tie keeps the earlier.
        store.setEnabled(true)
        pinger = FakePinger(mapOf("10.0.0.4" to 90, "10.0.0.5" to 70, "10.0.0.6" to 70))
        // The pings are 90, 70 and 70 ms, all at 50 ms or more, so every paid server is pinged and
        // the first 70 ms server, id 5, wins.
        assertEquals(5, repository(ListSource(servers), pinger).findFastestServer()!!.info.serverId)
        assertEquals(listOf("10.0.0.4", "10.0.0.5", "10.0.0.6"), pinger.pinged)

        // No server matches the premium state.
        assertNull(repository(ListSource(servers.take(3))).findFastestServer())
    }

    @Test
    fun paidServerNeedsPremiumAndSelectionIsSavedAndRestored() = runBlocking {
        val source = ListSource(listOf(info(1, false), info(4, true)))
        val loader = ServerDetailsLoader()
        val repository = repository(source)

        try {
            // A paid server without premium throws, and the saved id stays null.
            repository.selectServer(loader.loadDetails(info(4, true)))
            fail("a paid server was selected without premium")
        } catch (expected: PremiumRequiredException) {
        }
        assertNull(settings.loadSettingsServerId())

        store.setEnabled(true)
        repository.selectServer(loader.loadDetails(info(4, true)))
        assertEquals(4, settings.loadSettingsServerId())

        // A fresh repository restores the saved selection from the source.
        val restored = repository(source)
        // Restoring looks up only the saved id 4 in the source.
        restored.autoSelectServer()
        assertEquals(listOf(4), source.asked)
        assertEquals(4, restored.selectedServer.value!!.info.serverId)

        // Selecting null also clears the saved id.
        repository.selectServer(null)
        assertNull(settings.loadSettingsServerId())
    }

    @Test
    fun catalogueIsGroupedByCountryInOrder() = runBlocking {
        val server = startLocalServer()
        try {
            val repository = repository(ServerInfoRepository(testClient()))
            val groups = repository.loadServers()

            // The groups keep the catalogue's order, and the first three are free.
            assertEquals(listOf("DE", "NL", "FR", "US", "GB"), groups.map { it.countryCode })
            val us = groups[3]
            // The display name comes from the country code "US".
            assertEquals("United States", us.countryDisplayName)
            assertEquals(listOf("New York", "Dallas"), us.servers.map { it.info.city })
            assertEquals(listOf(false, false, false, true, true), groups.map { it.isPremium })
        } finally {
            server.close()
        }
    }
}
