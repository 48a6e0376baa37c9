/*
 * Checks IcmpPinger's two measures against the local server. A reachable target gives a time under
 * its bound, and a failure gives Int.MAX_VALUE as the worst value.
 */
package servers

import kotlinx.coroutines.runBlocking
import net.galtator.IcmpPinger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class IcmpPingerTest {
    @Test
    fun pingAndRequestLatencyAreMeasuredOrWorst() = runBlocking {
        val server = startLocalServer()
        try {
            val pinger = IcmpPinger(testClient())
            assertTrue(pinger.pingHost("127.0.0.1") < 1000)
            // Names under .invalid never resolve, so the ping fails and returns the worst value.
            assertEquals(Int.MAX_VALUE, pinger.pingHost("no-such-host.invalid"))

            // The URL's host is served by the local server through the client's host setting, so
            // the request succeeds within the 2000 ms timeout.
            assertTrue(pinger.measureLatency("https://locations.example/main/locations_new.json", 2000) < 2000)
            // A port nothing listens on fails the request.
            val closedPort = ServerSocket(0).use { it.localPort }
            assertEquals(Int.MAX_VALUE, pinger.measureLatency("http://127.0.0.1:$closedPort/", 2000))
        } finally {
            server.close()
        }
    }
}
