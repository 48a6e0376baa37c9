/*
 * Measures how reachable a host is in two ways: an ICMP echo time, and the wall-clock time of one
 * HTTP GET. Both report failure as Int.MAX_VALUE, so an unreachable host compares as slowest.
 */
package net.galtator

import android.util.Log

import com.marsounjan.icmp4a.Icmp
import com.marsounjan.icmp4a.Icmp4a

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeoutCapability
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

class IcmpPinger(private val session: HttpClient) : PingRepository {

  private val icmp = Icmp4a()

  override suspend fun pingHost(host: String): Int {
    var ping: Int
    try {
      val status = icmp.ping(host)
      // A Success result gives its ms converted to Int, and a Failed result gives Int.MAX_VALUE.
      when (val result = status.result) {
        is Icmp.PingResult.Success -> ping = result.ms.toInt()
        is Icmp.PingResult.Failed -> ping = Int.MAX_VALUE
      }
    } catch (ioe: Icmp.Error.UnknownHost) {
      // Only an unknown host is caught here; other exceptions from ping reach the caller.
      Log.e("ICMP", "Unknown host")
      ping = Int.MAX_VALUE
    }
    return ping
  }

  // Time taken by one request to the host; Int.MAX_VALUE when it fails
  override suspend fun measureLatency(host: String, timeoutMillis: Long): Int = try {
    // The timing also covers building the request: a start of 1000 and an end of 1250 yield 250.
    val start = System.currentTimeMillis()
    HttpRequestBuilder().also { request ->
      request.url(host)
      val timeout = HttpTimeoutConfig()
      // The same timeoutMillis value is passed to both timeout setters.
      timeout.connectTimeoutMillis = timeoutMillis
      timeout.socketTimeoutMillis = timeoutMillis

      // Stores the timeout under HttpTimeoutCapability in the request's capability map, creating
      // the map if absent.
      request.attributes.computeIfAbsent(S3.EngineKeys.capabilities) { mutableMapOf() }[HttpTimeoutCapability] = timeout
      request.method = HttpMethod.Get
    }.run { HttpStatement(this, session) }
      .execute()
    (System.currentTimeMillis() - start).toInt()
  } catch (cause: Exception) {
    cause.printStackTrace()
    Int.MAX_VALUE
  }
}
