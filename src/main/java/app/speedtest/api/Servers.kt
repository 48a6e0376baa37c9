/*
 * Wraps the list of Server entries under a servers element. The companion's single list serializer
 * is reused by ServersSerializer for writing, reading and childSerializers.
 */
package app.speedtest.api

import nl.adaptivity.xmlutil.serialization.XmlSerialName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

@XmlSerialName(value = "servers", namespace = "", prefix = "")
@s5.PluginSerializable
internal data class Servers(val server: List<Server>) {

  internal companion object {
    val childSerializers: Array<KSerializer<*>> =
      arrayOf(
        ListSerializer(ServerSerializer),
      )
  }
}
