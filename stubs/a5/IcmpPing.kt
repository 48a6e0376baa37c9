// Stands in for the icmp4a library (not served on Maven Central): its suspending ping call.
package a5

import m3.PingStatus

/** Pings [host] once with this Icmp. */
suspend fun m3.Icmp4a.V(host: String): PingStatus = ping(host)
