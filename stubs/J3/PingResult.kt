// Stands in for the icmp4a library (not served on Maven Central): its ping result types.
package J3

/** Outcome of one echo. */
sealed class PingResult

/** An answer came back after [ms] milliseconds. */
class Success(val ms: Long) : PingResult()

/** No answer within the timeout. */
class Failed(val message: String) : PingResult()

/** The host name could not be resolved. */
class UnknownHost(host: String) : Exception("Unknown host $host")
