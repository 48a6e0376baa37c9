/*
 * Tests the servers list against a LocalServer whose base URL goes into the HostSetting system
 * property. The first test builds the repository chain by hand and shows ServersRoute. It checks
 * the banner and country order, expands countries, and checks that a paid server navigates to
 * Premium while a free one is selected and calls back. The second test shows flagModel moving a
 * flag URL onto the local host only while the property is set.
 */
package lists

import android.content.Context
import app.config.HostSetting
import app.config.hostSetting
import app.nav.PremiumScreen
import app.nav.Screen as Route
import app.vpn.details.ServerDetailsLoader
import app.vpn.servers.ServerRepository
import connectivity.ConnectivityChecker
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import localserver.LocalServer
import net.galtator.IcmpPinger
import net.galtator.PingRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import serverinfo.ServerInfoRepository
import servers.ServersRoute
import servers.ServersViewModel
import servers.flagModel
import settings.SettingsStore
import store.PrefsCredentialStore

/**
 * A tall 411 by 1200 dp screen, so more of the list is laid out at once.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1200dp")
class ServersScreenTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Field initialisers run in order, so the property is set before the client below is built.
     */
    private val server = LocalServer.start(0).also { System.setProperty(HostSetting.PROPERTY, it.baseUrl) }
    private val client = HttpClient(OkHttp) {
        // ignoreUnknownKeys lets responses carry fields the models lack.
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
        hostSetting()
    }

    @After
    fun stop() {
        // Clears Koin, the property and the server, so later tests see none of them.
        stopKoin()
        System.clearProperty(HostSetting.PROPERTY)
        server.stop()
    }

    @Test
    fun listsTheCatalogueByCountryAndChoosingFreeDismissesWhilePaidOpensPremium() {
        val pinger = IcmpPinger(client)
        // Koin gets the same pinger the repository uses, so anything resolving PingRepository
        // shares it.
        startKoin { modules(module { single<PingRepository> { pinger } }) }
        // The same instance goes to the repository and to ServersRoute.
        val premium = ConnectivityChecker(PrefsCredentialStore(context))
        val source = ServerInfoRepository(client)
        val repository = ServerRepository(source, pinger, ServerDetailsLoader(), SettingsStore(context), premium)
        val viewModel = ServersViewModel(repository, source)
        val navs = mutableListOf<Route>()
        var backs = 0
        val screen = Screen { ServersRoute({ navs += it }, { backs++ }, viewModel, premium) }

        // The local catalogue: DE, NL, FR free; US (two servers) and GB paid. Without premium
        // the banner shows above the list.
        screen.until { "Netherlands" in texts() }
        val texts = screen.texts()
        // indexOf gives -1 when a text is absent. The range check therefore requires the banner to
        // be present and above the Locations heading.
        assertTrue(texts.toString(), texts.indexOf("Get Premium") in 0 until texts.indexOf("Locations"))
        // filter keeps order, so this checks both which countries show and their order.
        assertEquals(listOf("Germany", "Netherlands", "France", "United States", "United Kingdom"),
            texts.filter { it in setOf("Germany", "Netherlands", "France", "United States", "United Kingdom") })

        // A country opens to its servers, each with the measured latency.
        screen.tap("United States")
        // Tapping a country expands it, and both US servers must appear.
        screen.until { "New York" in texts() && "Dallas" in texts() }
        screen.tap("Germany")
        // A label ending in " ms" shows that a latency was measured.
        screen.until { "Frankfurt" in texts() && texts().any { it.endsWith(" ms") } }

        screen.tap("New York")
        screen.until { navs.isNotEmpty() }
        // A paid server navigates to Premium without going back or selecting anything.
        assertEquals(listOf<Route>(PremiumScreen.premium), navs)
        assertEquals(0, backs)
        assertTrue("Selected" !in screen.texts())

        screen.tap("Frankfurt")
        // A free server goes back once and is marked Selected, and id 1 becomes the stored
        // selection.
        screen.until { backs == 1 && "Selected" in texts() }
        assertEquals(1, repository.selectedServer.value?.info?.id)
        // The mark sits on Frankfurt's row, right after its city, latency and nothing else.
        val afterFrankfurt = screen.texts().dropWhile { it != "Frankfurt" }
        assertEquals("Selected", afterFrankfurt[2])
    }

    @Test
    fun flagsGoToTheConfiguredHostOnly() {
        val flag = "https://raw.githubusercontent.com/HatScripts/circle-flags/refs/heads/gh-pages/flags/DE.svg"
        // With the property set, the URL keeps its path and moves onto the local base URL.
        assertEquals("${server.baseUrl}/HatScripts/circle-flags/refs/heads/gh-pages/flags/DE.svg", flagModel(flag))
        System.clearProperty(HostSetting.PROPERTY)
        // Once the property is cleared, the URL comes back unchanged.
        assertEquals(flag, flagModel(flag))
    }
}
