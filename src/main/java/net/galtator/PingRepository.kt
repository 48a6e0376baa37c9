package net.galtator

/**
 * Measures how far away a host is, in milliseconds; Int.MAX_VALUE when it cannot be reached.
 */
interface PingRepository {
    /** Round trip of one echo to [host]. */
    suspend fun pingHost(host: String): Int

    /** Time one HTTP request to the URL [host] takes. */
    suspend fun measureLatency(host: String, timeoutMillis: Long): Int
}
