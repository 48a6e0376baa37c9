/*
 * Holds the shared state of a speed test run: a state flow, the current socket runner and job, an
 * HTTP client and a supervised IO scope. `StartTestAction` reads and writes these fields.
 * `findBestServer()` downloads the server list, pings each server in turn and returns the one with
 * the lowest ping. `stop()` hands any live runner to `M3.SocketTask`, clears the runner and job,
 * and then settles the state so that partial results are kept.
 */
package app.speedtest

import app.analytics.AnalyticsTracker
import app.connection.ConnectionStateSource
import app.speedtest.api.Server
import app.speedtest.api.Settings
import app.util.logInfo
import fr.bmartel.speedtest.SpeedTestSocket
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.TypeInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import net.galtator.PingRepository
import kotlinx.coroutines.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class SpeedTestController(
    val pingRepository: PingRepository,
    val analytics: AnalyticsTracker,
    val connectionState: ConnectionStateSource
) : SpeedTestService {
    /**
     * Cancelled and then cleared by `stop()`.
     */
    var job: Job? = null

    /**
     * Set by `StartTestAction.run` to the socket it starts; `stop()` passes it to `M3.SocketTask`
     * before setting it back to null.
     */
    var testRunner: SpeedTestSocket? = null

    val client = HttpClient(A5.HttpClientSetup(11))

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Starts at Idle; `StartTestAction` moves it to Starting or Failed, and `stop()` maps it back
     * to a resting state.
     */
    val state = MutableStateFlow<SpeedTestState>(SpeedTestState.Idle)

    override suspend fun stop() {
        analytics.logEvent("speedtest_stopped_manually")

        withContext(Dispatchers.IO) {
            // Skipped entirely when no runner is set.
            testRunner?.let { M3.SocketTask(it, 1).run() }
        }

        testRunner = null
        job?.cancel(null)
        job = null

        // A run stopped mid-progress becomes `SpeedTestCompleted` with the ping and download
        // reached so far, a finished result stays as it is, and Starting, Failed and Idle all
        // reset to Idle.
        val newState = when (val current = state.value) {
            is SpeedTestCompleted -> current

            SpeedTestState.Failed, SpeedTestState.Idle -> SpeedTestState.Idle

            is SpeedTestProgress -> SpeedTestCompleted(current.ping, current.download)

            SpeedTestState.Starting -> SpeedTestState.Idle
        }
        state.value = newState
    }

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun findBestServer(): Pair<Server, Int>? = try {
        val request = HttpRequestBuilder()
        request.url("https://www.speedtest.net/speedtest-servers-static.php")
        request.method = HttpMethod.Get
        val response = HttpStatement(request, client).execute()
        val type = typeOf<Settings>()
        // The body is read reflectively as `Settings`; a null body fails the cast, and the catch
        // below turns that failure into a null result.
        val settings = response.call.bodyNullable(TypeInfo(Settings::class, type.javaType, type)) as Settings
        logInfo("!!! Settings: $settings")

        val servers = settings.servers.list
        var bestServer: Server? = null
        // `Int.MAX_VALUE` lets the first server win, and the strict `<` keeps the earliest server
        // on ties: for pings 40, 25, 25 the second server wins with 25.
        var bestPing = Int.MAX_VALUE
        withContext(Dispatchers.IO) {
            for (server in servers) {
                val ping = pingRepository.ping(server)
                if (ping < bestPing) {
                    bestPing = ping
                    bestServer = server
                }
            }
        }

        // An empty server list leaves `bestServer` null, so the result is null.
        bestServer?.let { it to bestPing }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        logInfo("!!! Error while looking for server")
        e.printStackTrace()
        null
    }
}
