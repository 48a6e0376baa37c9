package app.speedtest.api

import o6.x0_2
import s5.b_2
import u5.g_2
import v5.c_2
import v5.d_2
import v5.*
import w5.D_2
import w5.b0_2
import w5.d0_2

/**
 * Serializes the single list of Server entries under the element "servers".
 */
internal object ServersSerializer : D_2<Servers> {
  private val serversDescriptor =
    d0_2(
        "nano.vpn.core.speedtest.api.Servers",
        ServersSerializer,
        1,
      )
      .apply {
        // The child element annotation must be attached to index d right after k adds that
        // element, so the order of these steps matters.
        k("server")
        // Attach the element annotation to the element just added.
        val annotation = ChildElementAnnotation()
        val index = d
        val annotations = f
        var list = annotations[index]
        // The per-element annotation list is created lazily with room for one entry.
        if (list == null) {
          list = ArrayList(1)
          annotations[d] = list
        }
        list.add(annotation)
        l(ElementNameAnnotation("servers"))
      }

  override fun a(): g_2 = serversDescriptor

  override fun b(encoder: d_2, value: Servers) {
    val descriptor = serversDescriptor
    val output = encoder.d(descriptor)
    output.z(
      descriptor,
      0,
      Servers.childSerializers[0],
      value.server,
    )
    output.c(descriptor)
  }

  override fun c(decoder: c_2): Servers {
    val descriptor = serversDescriptor
    val input = decoder.d(descriptor)
    val childSerializers = Servers.childSerializers
    var seen = 0
    @Suppress("UNCHECKED_CAST")
    var server: List<Server>? = null
    // In sequential mode the list is decoded once with no previous value.
    if (input.R()) {
      server =
        input.U(
          descriptor,
          0,
          childSerializers[0],
          null,
        ) as
          List<Server>
      seen = 1
    } else {
      while (true) {
        val element = input.N(descriptor)
        if (element != -1) {
          when (element) {
            0 -> {
              // The previous list is passed back in so repeated elements can merge into it.
              server =
                input.U(
                  descriptor,
                  0,
                  childSerializers[0],
                  server,
                ) as
                  List<Server>
              seen = 1
            }
            else -> throw x0_2(element)
          }
        } else {
          break
        }
      }
    }
    input.c(descriptor)
    // The list element is required; its absence is reported with the seen mask.
    if (1 != (seen and 1)) {
      b0_2.j(seen, 1, descriptor)
    }
    return Servers(server!!)
  }

  override fun d(): Array<b_2> {
    return arrayOf(
      Servers.childSerializers[0]
    )
  }
}
