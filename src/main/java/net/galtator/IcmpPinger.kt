package net.galtator

import J3.b_2
import J3.h_2
import J3.i

import a5.V

import android.util.Log

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeoutCapability
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

class IcmpPinger(private val session: HttpClient) : PingRepository {

  private val channel = m3.e_2(11)

  /**
   * Returns Int.MAX_VALUE for a failed reply or an unknown host, so callers can treat it as worst
   * latency.
   */
  override suspend fun pingHost(host: String): Int {
    var ping: Int
    try {
      val r = channel.V(host)
      when (val result = r.f) {
        is i -> ping = result.f.toInt()
        is h_2 -> ping = Int.MAX_VALUE
      }
    } catch (ioe: b_2) {
      Log.e("ICMP", "Unknown host")
      ping = Int.MAX_VALUE
    }
    return ping
  }

  // Time taken by one request to the host; Int.MAX_VALUE when it fails
  override suspend fun measureLatency(host: String, timeOut: Long): Int = try {
    // Wall-clock timing, so it includes request setup and is sensitive to system clock changes.
    val t1 = System.currentTimeMillis()
    HttpRequestBuilder().also { r ->
      r.url(host)
      val timeout = HttpTimeoutConfig()
      // The same timeOut value is passed to both timeout setters.
      timeout.connectTimeoutMillis = timeOut
      timeout.socketTimeoutMillis = timeOut

      r.attributes.computeIfAbsent(S3.h_2.a) { mutableMapOf() }[HttpTimeoutCapability] = timeout
      r.method = HttpMethod.Get
    }.run { HttpStatement(this, session) }
      .execute()
    (System.currentTimeMillis() - t1).toInt()
  } catch (cause: Exception) {
    // Any exception, including timeout, yields Int.MAX_VALUE rather than propagating.
    cause.printStackTrace()
    Int.MAX_VALUE
  }
}
