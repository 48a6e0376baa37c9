package app.speedtest.api

import o6.y0_2

/**
 * Root element "settings" with no namespace or prefix.
 */
@y0_2(value = "settings", namespace = "", prefix = "")
@s5.h_2
internal data class Settings(val servers: Servers) {
  internal companion object
}
