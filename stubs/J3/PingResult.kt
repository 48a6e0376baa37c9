// Stands in for the icmp4a library (not served on Maven Central): its ping result types.
package J3

/** Outcome of one echo. */
sealed class PingResult

/** An answer came back after [f] milliseconds. */
class i(val f: Long) : PingResult()

/** No answer within the timeout. */
class h_2(val message: String) : PingResult()

/** The host name could not be resolved. */
class b_2(host: String) : Exception("Unknown host $host")
