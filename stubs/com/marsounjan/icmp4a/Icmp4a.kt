// Stands in for the icmp4a library (not served on Maven Central): the Icmp implementation.
// ICMP sockets need root, so the round trip is measured with InetAddress.isReachable, which sends
// an ICMP echo where the system allows it and otherwise times a TCP connect to the echo port.
package com.marsounjan.icmp4a

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.InetAddress
import java.net.UnknownHostException

/** Pings a host once; every option keeps its default (timeout [timeoutMillis]). */
class Icmp4a : Icmp {
    val timeoutMillis = 1000

    override suspend fun ping(host: String): Icmp.PingStatus = withContext(Dispatchers.IO) {
        val address = try {
            InetAddress.getByName(host)
        } catch (e: UnknownHostException) {
            throw Icmp.Error.UnknownHost(host)
        }
        val start = System.nanoTime()
        val reached = address.isReachable(timeoutMillis)
        val elapsed = (System.nanoTime() - start) / 1_000_000
        Icmp.PingStatus(host, if (reached) Icmp.PingResult.Success(elapsed) else Icmp.PingResult.Failed("No reply from $host in $timeoutMillis ms"))
    }
}
