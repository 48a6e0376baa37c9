// Stands in for the icmp4a library (not served on Maven Central): the Icmp implementation.
// ICMP sockets need root, so the round trip is measured with InetAddress.isReachable, which sends
// an ICMP echo where the system allows it and otherwise times a TCP connect to the echo port.
package m3

import J3.PingResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.InetAddress
import java.net.UnknownHostException

/** What one ping returns. */
class PingStatus(val host: String, val result: PingResult)

/**
 * Pings a host once. [flags] is the lowered call's default-arguments mask: every option keeps its
 * default (timeout [timeoutMillis]).
 */
class Icmp4a(val flags: Int = 0) {
    val timeoutMillis = 1000

    suspend fun ping(host: String): PingStatus = withContext(Dispatchers.IO) {
        val address = try {
            InetAddress.getByName(host)
        } catch (e: UnknownHostException) {
            throw J3.UnknownHost(host)
        }
        val start = System.nanoTime()
        val reached = address.isReachable(timeoutMillis)
        val elapsed = (System.nanoTime() - start) / 1_000_000
        PingStatus(host, if (reached) J3.Success(elapsed) else J3.Failed("No reply from $host in $timeoutMillis ms"))
    }
}
