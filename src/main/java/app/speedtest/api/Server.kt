/*
 * One server entry for XML serialization, with all nine attributes (lat and lon included) stored
 * as plain strings.
 */
package app.speedtest.api

import nl.adaptivity.xmlutil.serialization.XmlSerialName

@XmlSerialName(value = "server", namespace = "", prefix = "")
@s5.PluginSerializable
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
