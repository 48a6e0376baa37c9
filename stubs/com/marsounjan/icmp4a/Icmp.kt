// Stands in for the icmp4a library (not served on Maven Central): its Icmp interface and ping result types.
package com.marsounjan.icmp4a

/** Pings a host. */
interface Icmp {
    /** What one ping returns; [result] is the outcome. */
    class PingStatus(val host: String, val result: PingResult)

    /** Outcome of one echo. */
    sealed class PingResult {
        /** An answer came back after [ms] milliseconds. */
        class Success(val ms: Long) : PingResult()

        /** No answer within the timeout. */
        class Failed(val message: String) : PingResult()
    }

    /** What a ping throws. */
    sealed class Error(message: String) : Exception(message) {
        /** The host name could not be resolved. */
        class UnknownHost(host: String) : Error("Unknown host $host")
    }

    /** Pings [host] once. */
    suspend fun ping(host: String): PingStatus
}
