/*
 * Top-level settings element holding one Servers block, serialized by SettingsSerializer.
 */
package app.speedtest.api

import nl.adaptivity.xmlutil.serialization.XmlSerialName

@XmlSerialName(value = "settings", namespace = "", prefix = "")
@s5.PluginSerializable
internal data class Settings(val servers: Servers) {
  internal companion object
}
