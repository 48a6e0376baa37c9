package net.galtator

import J3.UnknownHost
import J3.Failed
import J3.Success

import U3.I_2
import U3.M_2

import a5.V

import android.util.Log

import c4.u_2

import Y6.R
import Y3.*
import Z3.*
import U3.*
import S3.*

class IcmpPinger(private val session: P3.e_2) : PingRepository {

  private val channel = m3.Icmp4a(11)

  /**
   * Returns Int.MAX_VALUE for a failed reply or an unknown host, so callers can treat it as worst
   * latency.
   */
  override suspend fun pingHost(host: String): Int {
    var ping: Int
    try {
      val r = channel.V(host)
      when (val result = r.result) {
        is Success -> ping = result.ms.toInt()
        is Failed -> ping = Int.MAX_VALUE
      }
    } catch (ioe: UnknownHost) {
      Log.e("ICMP", "Unknown host")
      ping = Int.MAX_VALUE
    }
    return ping
  }

  // Time taken by one request to the host; Int.MAX_VALUE when it fails
  override suspend fun measureLatency(host: String, timeOut: Long): Int = try {
    // Wall-clock timing, so it includes request setup and is sensitive to system clock changes.
    val t1 = System.currentTimeMillis()
    Y3.d_2().also { r ->
      r.R(host)
      val timeout = I_2()
      // The same timeOut value is passed to both timeout setters.
      timeout.b(timeOut)
      timeout.c(timeOut)

      r.f.a(S3.h_2.a) { mutableMapOf() }[M_2.d] = timeout
      r.c(u_2.b)
    }.run { Z3.j_2(this, session) }
      .b()
    (System.currentTimeMillis() - t1).toInt()
  } catch (cause: Exception) {
    // Any exception, including timeout, yields Int.MAX_VALUE rather than propagating.
    cause.printStackTrace()
    Int.MAX_VALUE
  }
}
