/*
 * Builds a Koin container from stub ping, analytics and connection bindings plus
 * `SpeedTestModule.module`. It checks that a single `SpeedTestController` is returned both as
 * itself and as `SpeedTestService`, and that it receives the stub collaborators.
 */
package speedtest

import app.speedtest.SpeedTestController
import app.speedtest.SpeedTestModule
import app.speedtest.SpeedTestService
import app.tracking.AnalyticsTracker
import app.vpn.ServerState
import connection.ConnectionStateSource
import kotlinx.coroutines.flow.MutableStateFlow
import net.galtator.PingRepository
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.dsl.koinApplication
import org.koin.dsl.module

class SpeedTestModuleTest {
    @Test
    fun moduleBuildsOneControllerAlsoBoundAsTheService() {
        // Both ping calls return `Int.MAX_VALUE`. Only the identity of this object matters here,
        // not its answers.
        val pinger = object : PingRepository {
            override suspend fun pingHost(host: String) = Int.MAX_VALUE
            override suspend fun measureLatency(host: String, timeoutMillis: Long) = Int.MAX_VALUE
        }
        val analytics = object : AnalyticsTracker {
            override fun logEvent(event: String, vararg params: Pair<String, Any?>) {}
        }
        val connection = object : ConnectionStateSource {
            override val state = MutableStateFlow<ServerState>(ServerState.Disconnected)
        }
        // `koinApplication` builds a standalone container instead of starting the global one, so
        // nothing is left registered after the test.
        val koin = koinApplication {
            modules(
                module {
                    single<PingRepository> { pinger }
                    single<AnalyticsTracker> { analytics }
                    single<ConnectionStateSource> { connection }
                },
                SpeedTestModule.module
            )
        }.koin
        val controller = koin.get<SpeedTestController>()
        // `assertSame` checks reference identity, so a second controller bound as the service
        // would fail it.
        assertSame(controller, koin.get<SpeedTestService>())
        assertSame(pinger, controller.pingRepository)
        assertTrue(controller.connectionState === connection)
    }
}
