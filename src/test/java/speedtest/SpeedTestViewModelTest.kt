/*
 * Drives `SpeedTestViewModel` through `SpeedTestIntent.Start` against a controller that talks to a
 * local speed-test server. The view model's state follows the controller's state through the main
 * looper, which `idleUntil` pumps. The test checks three cases: Start from idle runs a test to
 * completion, Start after a failure returns to idle, and Start during progress stops the test and
 * keeps its numbers.
 */
package speedtest

import android.os.Looper
import app.config.HostSetting
import app.speedtest.SpeedTestCompleted
import app.speedtest.SpeedTestController
import app.speedtest.SpeedTestProgress
import app.speedtest.SpeedTestState as TestState
import app.speedtest2.SpeedTestIntent
import app.speedtest2.SpeedTestViewModel
import app.tracking.AnalyticsTracker
import app.units.toTransferRate
import app.vpn.ServerState
import connection.ConnectionStateSource
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.MutableStateFlow
import localserver.LocalServer
import localserver.SpeedTestEndpoints
import net.galtator.IcmpPinger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SpeedTestViewModelTest {
    /**
     * JUnit makes a new test-class instance for each test, so each test gets its own server, which
     * is stopped in `tearDown`.
     */
    private val server = LocalServer.start(0).also { SpeedTestEndpoints.register(it) }

    @After
    fun tearDown() {
        System.clearProperty(HostSetting.PROPERTY)
        server.stop()
    }

    /**
     * Runs pending main-looper tasks until the condition holds or 14 seconds pass. It asserts
     * nothing itself; callers check the state afterwards.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 14_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun startRunsATestToCompletionAndStartOnFailedGoesBackToIdle() {
        System.setProperty(HostSetting.PROPERTY, server.baseUrl)
        val analytics = object : AnalyticsTracker {
            override fun logEvent(event: String, vararg params: Pair<String, Any?>) {}
        }
        val connection = object : ConnectionStateSource {
            override val state = MutableStateFlow<ServerState>(ServerState.Disconnected)
        }
        val controller = SpeedTestController(IcmpPinger(HttpClient()), analytics, connection)
        val viewModel = SpeedTestViewModel(controller, connection)

        viewModel.sendIntent(SpeedTestIntent.Start)
        idleUntil { viewModel.state.value.result is SpeedTestCompleted }
        assertTrue(viewModel.state.value.result is SpeedTestCompleted)
        // With the connection `Disconnected`, the view model reports no server.
        assertNull(viewModel.state.value.server)

        // The controller is put into failure directly, so the view model is tested without a
        // failing run.
        controller.state.value = TestState.Failed
        idleUntil { viewModel.state.value.result == TestState.Failed }
        // Start on a failed result brings the view model back to idle instead of starting a new
        // test.
        viewModel.sendIntent(SpeedTestIntent.Start)
        idleUntil { viewModel.state.value.result == TestState.Idle }
        assertEquals(TestState.Idle, viewModel.state.value.result)

        // Start while a test reports progress stops it, keeping what was measured.
        val rate = 8_000_000L.toTransferRate(isSi = true)
        controller.state.value = SpeedTestProgress(12, rate)
        idleUntil { viewModel.state.value.result is SpeedTestProgress }
        // The progress was set by hand, and Start on it behaves like a stop, so the same ping and
        // rate come back as a completed result.
        viewModel.sendIntent(SpeedTestIntent.Start)
        idleUntil { viewModel.state.value.result is SpeedTestCompleted }
        assertEquals(SpeedTestCompleted(12, rate), viewModel.state.value.result)
    }
}
