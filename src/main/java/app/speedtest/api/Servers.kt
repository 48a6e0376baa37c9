package app.speedtest.api

import o6.y0_2
import s5.b_2
import w5.d_2

/**
 * Maps to the "servers" element.
 */
@y0_2(value = "servers", namespace = "", prefix = "")
@s5.h_2
internal data class Servers(val server: List<Server>) {

  internal companion object {
    /**
     * Shared by the serializer for both encoding and decoding the list of Server entries.
     */
    val childSerializers: Array<b_2> =
      arrayOf(
        d_2(ServerSerializer, 0),
      )
  }
}
