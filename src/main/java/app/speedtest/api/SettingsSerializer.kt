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
 * Wraps one Servers value under the element "settings".
 */
internal object SettingsSerializer : D_2<Settings> {
  private val settingsDescriptor =
    d0_2(
        "nano.vpn.core.speedtest.api.Settings",
        SettingsSerializer,
        1,
      )
      .apply {
        // The child element annotation is attached to the element just added, so it must follow k
        // directly.
        k("servers")
        // Attach the element annotation to the element just added.
        val annotation = ChildElementAnnotation()
        val index = d
        val annotations = f
        var list = annotations[index]
        if (list == null) {
          list = ArrayList(1)
          annotations[d] = list
        }
        list.add(annotation)
        l(ElementNameAnnotation("settings"))
      }

  override fun a(): g_2 = settingsDescriptor

  override fun b(encoder: d_2, value: Settings) {
    val descriptor = settingsDescriptor
    val output = encoder.d(descriptor)
    output.z(
      descriptor,
      0,
      ServersSerializer,
      value.servers,
    )
    output.c(descriptor)
  }

  override fun c(decoder: c_2): Settings {
    val descriptor = settingsDescriptor
    val input = decoder.d(descriptor)
    var seen = 0
    var servers: Servers? = null
    if (input.R()) {
      servers =
        input.U(
          descriptor,
          0,
          ServersSerializer,
          null,
        ) as Servers
      seen = 1
    } else {
      while (true) {
        val element = input.N(descriptor)
        if (element != -1) {
          when (element) {
            0 -> {
              // The previously decoded value is passed back in, so a repeated element merges with
              // it.
              servers =
                input.U(
                  descriptor,
                  0,
                  ServersSerializer,
                  servers,
                ) as Servers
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
    // The servers element is required; if it is absent the seen mask is reported.
    if (1 != (seen and 1)) {
      b0_2.j(seen, 1, descriptor)
    }
    return Settings(servers!!)
  }

  override fun d(): Array<b_2> {
    return arrayOf(ServersSerializer)
  }
}
