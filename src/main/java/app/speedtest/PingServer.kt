package app.speedtest

import app.speedtest.api.Server
import app.util.AppUtils
import net.galtator.PingRepository

/** Latency of one request to the speed-test [server]'s URL, 6 s at most (the body of [PingCoroutine]). */
suspend fun PingRepository.ping(server: Server): Int {
    AppUtils.logMessage("!!! Ping ${server.url}")
    // The timeout is in milliseconds, so 6000 is the 6 s limit.
    return measureLatency(server.url, timeoutMillis = 6000)
}
