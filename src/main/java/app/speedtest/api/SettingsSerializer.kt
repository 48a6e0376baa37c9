/*
 * Converts Settings to and from a one-element structure whose element, servers, is handled by
 * ServersSerializer. The descriptor is built the same way as for Servers, with a child-element
 * annotation on index 0 and the class name settings. Both read paths set a single presence bit,
 * and read throws if the servers element never appeared.
 */
@file:OptIn(InternalSerializationApi::class)

package app.speedtest.api

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException
import o6.UnknownFieldException
import v5.encodeAnyElement
import w5.GeneratedSerializer
import w5.PluginGeneratedSerialDescriptor

internal object SettingsSerializer : GeneratedSerializer<Settings> {
  private val settingsDescriptor =
    PluginGeneratedSerialDescriptor(
        "nano.vpn.core.speedtest.api.Settings",
        SettingsSerializer,
        1,
      )
      .apply {
        addElement("servers")
        // Attach the element annotation to the element just added.
        val annotation = ChildElementAnnotation()
        val index = added
        val annotations = propertiesAnnotations
        // Creates the annotation list for the new index only when none exists yet, so an
        // annotation already there is kept.
        var list = annotations[index]
        if (list == null) {
          list = ArrayList(1)
          annotations[added] = list
        }
        list.add(annotation)
        pushClassAnnotation(ElementNameAnnotation("settings"))
      }

  override fun serialDescriptor(): SerialDescriptor = settingsDescriptor

  override fun write(encoder: Encoder, value: Settings) {
    val descriptor = settingsDescriptor
    val output = encoder.beginStructure(descriptor)
    // Delegates the nested Servers value to ServersSerializer, which in turn writes each Server
    // through the list serializer.
    output.encodeAnyElement(
      descriptor,
      0,
      ServersSerializer,
      value.servers,
    )
    output.endStructure(descriptor)
  }

  override fun read(decoder: Decoder): Settings {
    val descriptor = settingsDescriptor
    val input = decoder.beginStructure(descriptor)
    var seen = 0
    var servers: Servers? = null
    if (input.decodeSequentially()) {
      servers =
        input.decodeSerializableElement(
          descriptor,
          0,
          ServersSerializer,
          null,
        ) as Servers
      seen = 1
    } else {
      while (true) {
        val element = input.decodeElementIndex(descriptor)
        if (element != -1) {
          when (element) {
            0 -> {
              // Passes any Servers already decoded as the previous value; a second servers element
              // replaces the variable with whatever the call returns.
              servers =
                input.decodeSerializableElement(
                  descriptor,
                  0,
                  ServersSerializer,
                  servers,
                ) as Servers
              seen = 1
            }
            else -> throw UnknownFieldException(element)
          }
        } else {
          break
        }
      }
    }
    input.endStructure(descriptor)
    if (1 != (seen and 1)) {
      throwMissingFieldException(seen, 1, descriptor)
    }
    // Reached only with the presence bit set, so servers is non-null.
    return Settings(servers!!)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(ServersSerializer)
  }
}
