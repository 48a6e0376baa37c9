/*
 * Drives the speed-test screen against a LocalServer with the speed-test endpoints registered. The
 * host-setting system property points the app's requests at that server. A new server starts for
 * each test instance, and tearDown clears the property and stops the server. show wires the view
 * model with an analytics tracker that does nothing and a connection source fixed at Disconnected.
 * The tests cover a full run to "Finished", the info dialog's OK button, and a server list that
 * names only a stopped server.
 */
package offers

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.config.HostSetting
import app.speedtest.SpeedTestController
import app.speedtest2.SpeedTestRoute
import app.speedtest2.SpeedTestViewModel
import app.tracking.AnalyticsTracker
import app.vpn.ServerState
import connection.ConnectionStateSource
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.MutableStateFlow
import localserver.LocalServer
import localserver.Response
import localserver.SpeedTestEndpoints
import net.galtator.IcmpPinger
import offers.ScreenTesting.loopUntil
import offers.ScreenTesting.tap
import offers.ScreenTesting.texts
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class SpeedTestScreenTest {
    /**
     * Port 0 lets the system pick a free port. The property must be set before show builds the
     * controller's requests, which this field initializer guarantees.
     */
    private val server = LocalServer.start(0).also {
        SpeedTestEndpoints.register(it)
        System.setProperty(HostSetting.PROPERTY, it.baseUrl)
    }

    @After
    fun tearDown() {
        // The property is cleared so that a later test cannot reach this stopped server's address.
        System.clearProperty(HostSetting.PROPERTY)
        server.stop()
    }

    private fun show(): android.view.View {
        val analytics = object : AnalyticsTracker {
            override fun logEvent(event: String, vararg params: Pair<String, Any?>) {}
        }
        val connection = object : ConnectionStateSource {
            // The state stays Disconnected for the whole test, because nothing writes to this
            // flow.
            override val state = MutableStateFlow<ServerState>(ServerState.Disconnected)
        }
        // One connection source goes to both the controller and the view model, so both see the
        // same state.
        val model = SpeedTestViewModel(SpeedTestController(IcmpPinger(HttpClient()), analytics, connection), connection)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SpeedTestRoute(onNavBack = {}, onNav = {}, viewModel = model) }
        return activity.window.decorView
    }

    /** The gauge's readout, in bits per second. */
    private fun readout(root: android.view.View): Double =
        texts(root).firstNotNullOfOrNull { Regex("^\\d+\\.\\d\\d$").find(it)?.value?.toDouble() } ?: -1.0

    @Test
    fun startMovesTheGaugeAndEndsWithDownloadSpeedAndPing() {
        val root = show()
        assertTrue(loopUntil { texts(root).contains("Start") })
        // Before the start the gauge label reads "0.00", which readout parses as exactly 0.0.
        assertTrue(readout(root) == 0.0)
        assertTrue(tap(root, "Start"))

        // The button turns to Stop while a server is looked for; the gauge then leaves zero.
        assertTrue(loopUntil { texts(root).contains("Stop") || texts(root).contains("Finished") })
        // A full download run over the local server is given up to 16 seconds.
        assertTrue(loopUntil(16_000) { texts(root).contains("Finished") })
        val shown = texts(root)
        // The label list goes into each failure message so a failing run shows what the screen
        // held.
        assertTrue(shown.toString(), readout(root) > 0)
        // The speed label has two decimals and a unit, as in "12.34 MB/s", and the ping label is
        // whole milliseconds, as in "35 ms".
        assertTrue(shown.toString(), shown.any { Regex("^\\d+\\.\\d\\d (bit|KB|MB|GB)/s$").matches(it) })
        assertTrue(shown.toString(), shown.any { Regex("^\\d+ ms$").matches(it) })
        assertTrue(shown.contains("Start"))
    }

    @Test
    fun theInfoDialogExplainsTheTestAndClosesOnOk() {
        var closed = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The dialog is rendered on its own, with a close lambda that only counts calls.
        activity.setContent { app.speedtest2.SpeedTestInfoDialog { closed++ } }
        val root = activity.window.decorView
        assertTrue(loopUntil { texts(root).any { it.startsWith("The speed test downloads") } })
        assertTrue(tap(root, "OK"))
        assertTrue(loopUntil { closed == 1 })
    }

    @Test
    fun noAnsweringServerFailsAndStopGoesBackToIdle() {
        // A server is started and stopped at once to get a base URL on which nothing answers.
        val gone = LocalServer.start(0).also { it.stop() }
        // The server-list endpoint is replaced so that the list names only the dead server.
        server.handle(SpeedTestEndpoints.SERVER_LIST) {
            Response(200, "application/xml", SpeedTestEndpoints.serverList(listOf(gone.baseUrl)).toByteArray())
        }
        val root = show()
        assertTrue(loopUntil { texts(root).contains("Start") })
        assertTrue(tap(root, "Start"))
        assertTrue(loopUntil(10_000) { texts(root).contains("No speed-test server answered") })
        // "Stop" stays on the button after the failure, and tapping it must return to idle and
        // drop the error text.
        assertTrue(tap(root, "Stop"))
        assertTrue(loopUntil { texts(root).contains("Start") })
        assertFalse(texts(root).contains("No speed-test server answered"))
    }
}
