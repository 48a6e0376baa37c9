package app.speedtest.api

import o6.y0_2

/**
 * Each field is kept as a string exactly as received, including the coordinates and id.
 */
@y0_2(value = "server", namespace = "", prefix = "")
@s5.h_2
data class Server(
  val url: String,
  val lat: String,
  val lon: String,
  val name: String,
  val country: String,
  val cc: String,
  val sponsor: String,
  val id: String,
  val host: String
) {
  internal companion object
}
