package app.speedtest

import app.analytics.AnalyticsTracker
import app.connection.ConnectionStateSource
import app.speedtest.api.Server
import app.speedtest.api.Settings
import i5.D_2
import i5.u0_2
import i5.*
import l5.M_2
import l5.*
import Y3.*
import Z3.*
import net.galtator.PingRepository
import kotlinx.coroutines.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class SpeedTestController(
    val pingRepository: PingRepository,
    val analytics: AnalyticsTracker,
    val connectionState: ConnectionStateSource
) : SpeedTester {
    var job: u0_2? = null

    var testRunner: M3.c_2? = null

    val client = P3.j_2.a(A5.HttpClientSetup(11))

    val scope = D_2.c(r0.c_2.plus(D_2.e(), p5.d_2.k))

    val state = M_2.b<SpeedTestState>(SpeedTestState.Idle)

    override suspend fun stop() {
        analytics.logEvent("speedtest_stopped_manually")

        // The runner's stop task is run here directly, so it does not wait for the 15 second
        // timer.
        D_2.J(p5.d_2.k) {
            testRunner?.let { M3.SocketTask(it, 1).run() }
        }

        testRunner = null
        job?.g(null)
        job = null

        // Stopping keeps the results measured so far: progress becomes a completed result, and
        // Starting or Failed go back to Idle.
        val newState = when (val current = state.value) {
            is SpeedTestCompleted -> current

            SpeedTestState.Failed, SpeedTestState.Idle -> SpeedTestState.Idle

            is SpeedTestProgress -> SpeedTestCompleted(current.ping, current.download)

            SpeedTestState.Starting -> SpeedTestState.Idle
        }
        state.i(newState)
    }

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun findBestServer(): Pair<Server, Int>? = try {
        val request = Y3.d_2()
        Y6.d_2.R(request, "https://www.speedtest.net/speedtest-servers-static.php")
        request.c(c4.u_2.b)
        val response = Z3.j_2(request, client).b()
        val type = typeOf<Settings>()
        val settings = response.b().a(x4.a_2(Settings::class, type.javaType, type)) as Settings
        r0.c_2.log("!!! Settings: $settings")

        val servers = settings.servers.list
        var bestServer: Server? = null
        // The starting value is Int.MAX_VALUE so the first server always wins; a tie keeps the
        // server found earlier.
        var bestPing = Int.MAX_VALUE
        D_2.J(p5.d_2.k) {
            for (server in servers) {
                val ping = pingRepository.ping(server)
                // A server is picked only if its ping is strictly lower, so with an empty list the
                // result is null.
                if (ping < bestPing) {
                    bestPing = ping
                    bestServer = server
                }
            }
        }

        bestServer?.let { it to bestPing }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        r0.c_2.log("!!! Error while looking for server")
        e.printStackTrace()
        null
    }
}
