/*
 * Runs real speed tests with `SpeedTestController` against a `LocalServer` that serves the
 * speed-test endpoints. The controller reaches that server through the `HostSetting.PROPERTY`
 * system property, set in `setUp` and cleared in `tearDown`. The tests cover server choice, the
 * download request, failure when no server answers, and manual stops. Every analytics event is
 * recorded so the tests can assert the exact event sequence and its parameters.
 */
package speedtest

import app.config.HostSetting
import app.speedtest.SpeedTestCompleted
import app.speedtest.SpeedTestController
import app.speedtest.SpeedTestProgress
import app.speedtest.SpeedTestState
import app.speedtest.StartTestAction
import app.speedtest.startTest
import app.tracking.AnalyticsTracker
import app.units.toTransferRate
import app.vpn.ServerState
import connection.ConnectionStateSource
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.first
import localserver.LocalServer
import localserver.Response
import localserver.SpeedTestEndpoints
import net.galtator.IcmpPinger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class SpeedTestRunTest {
    private lateinit var server: LocalServer
    /**
     * The list is thread-safe because events may be logged from the controller's coroutines while
     * the test thread reads the list.
     */
    private val events = CopyOnWriteArrayList<Pair<String, Map<String, Any?>>>()
    private val analytics = object : AnalyticsTracker {
        override fun logEvent(event: String, vararg params: Pair<String, Any?>) {
            events.add(event to params.toMap())
        }
    }
    private val connection = object : ConnectionStateSource {
        override val state = MutableStateFlow<ServerState>(ServerState.Disconnected)
    }

    /**
     * Each test gets a new controller with a real `IcmpPinger` and the shared recording analytics
     * and disconnected connection.
     */
    private fun controller() = SpeedTestController(IcmpPinger(HttpClient()), analytics, connection)

    /** A base URL where nothing listens. */
    private fun deadBase(): String {
        // Port 0 lets the system pick a free port. Stopping the server right away leaves a base
        // URL that refuses connections.
        val gone = LocalServer.start(0)
        gone.stop()
        return gone.baseUrl
    }

    @Before
    fun setUp() {
        server = LocalServer.start(0)
        SpeedTestEndpoints.register(server)
        // Points the controller at the local server for every test. Single tests may point it
        // elsewhere.
        System.setProperty(HostSetting.PROPERTY, server.baseUrl)
    }

    @After
    fun tearDown() {
        System.clearProperty(HostSetting.PROPERTY)
        server.stop()
    }

    @Test
    fun downloadsFromTheBestServerUntilCompleted() = runBlocking {
        // The list names a server that does not answer first; the one that answers is chosen.
        server.handle(SpeedTestEndpoints.SERVER_LIST) {
            // The listed dead server comes before the live one, so choosing the live one shows
            // that selection does not just take the first entry.
            Response(200, "application/xml", SpeedTestEndpoints.serverList(listOf(deadBase(), server.baseUrl)).toByteArray())
        }
        val controller = controller()
        StartTestAction(controller).run()
        // Waits up to 14 seconds for a completed state.
        val done = withTimeout(14_000) { controller.state.first { it is SpeedTestCompleted } } as SpeedTestCompleted

        // The reporter sets the state before it logs the event.
        withTimeout(2_000) { while (events.size < 2) delay(10) }
        // A real ping is below `Int.MAX_VALUE`, so this shows the chosen server was actually
        // measured.
        assertTrue(done.ping in 0 until Int.MAX_VALUE)
        assertTrue(done.download.amount() > 0)
        val download = server.requests.single { it.path == SpeedTestEndpoints.DOWNLOAD }
        // Exactly one download request was made, and it asked for 100,000,000 bytes.
        assertEquals("100000000", download.query["size"])
        assertEquals(listOf("speedtest_started", "speedtest_finished"), events.map { it.first })
        // The connection stays `Disconnected`, so the finished event reports `no_server` as its
        // VPN server.
        assertEquals("no_server", events[1].second["vpn_server"])
    }

    @Test
    fun failsWhenNoServerAnswers() = runBlocking {
        // First the list itself cannot be fetched, then it lists only a server that does not answer.
        System.setProperty(HostSetting.PROPERTY, deadBase())
        val controller = controller()
        StartTestAction(controller).run()
        // `run` returns only after the test has ended, so the failed state can be read right away.
        assertEquals(SpeedTestState.Failed, controller.state.value)

        System.setProperty(HostSetting.PROPERTY, server.baseUrl)
        server.handle(SpeedTestEndpoints.SERVER_LIST) {
            Response(200, "application/xml", SpeedTestEndpoints.serverList(listOf(deadBase())).toByteArray())
        }
        StartTestAction(controller).run()
        assertEquals(SpeedTestState.Failed, controller.state.value)

        assertEquals(
            listOf("speedtest_started", "speedtest_failed", "speedtest_started", "speedtest_failed"),
            events.map { it.first }
        )
        // The reason is taken from the second failure, the one where the list held only a dead
        // server.
        assertEquals("No server found", events[3].second["reason"])
        // Neither failure got as far as a download request.
        assertTrue(server.requests.none { it.path == SpeedTestEndpoints.DOWNLOAD })
    }

    @Test
    fun stopKeepsWhatWasMeasured() = runBlocking {
        val controller = controller()
        val rate = 8_000_000L.toTransferRate(isSi = true)
        // Progress is set by hand, with no test running, to check only how `stop` handles each
        // state.
        controller.state.value = SpeedTestProgress(12, rate)
        controller.stop()
        // Stopping during progress turns the last ping and rate into a completed result.
        assertEquals(SpeedTestCompleted(12, rate), controller.state.value)

        controller.state.value = SpeedTestState.Starting
        controller.stop()
        // Stopping while the test was only starting has nothing to keep, so the state goes back to
        // idle.
        assertEquals(SpeedTestState.Idle, controller.state.value)
        assertEquals(listOf("speedtest_stopped_manually", "speedtest_stopped_manually"), events.map { it.first })
    }

    @Test
    fun stopDuringTheServerSearchStaysIdle() = runBlocking {
        server.handle(SpeedTestEndpoints.SERVER_LIST) {
            // Holds the list response for 3 seconds, so the stop below lands while the server
            // search is still running.
            Thread.sleep(3_000)
            Response(200, "application/xml", SpeedTestEndpoints.serverList(listOf(server.baseUrl)).toByteArray())
        }
        val controller = controller()
        controller.startTest()
        // Waits for the started event, which means the controller has created its job.
        withTimeout(2_000) { while (events.isEmpty()) delay(10) }
        val search = controller.job!!
        controller.stop()
        // Joins the cancelled job so its final state change is done before the assertions.
        search.join()
        assertEquals(SpeedTestState.Idle, controller.state.value)
        assertEquals(listOf("speedtest_started", "speedtest_stopped_manually"), events.map { it.first })
    }
}
