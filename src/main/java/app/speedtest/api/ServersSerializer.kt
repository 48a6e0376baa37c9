/*
 * Converts Servers to and from a one-element structure whose only element, server, holds the whole
 * list of Server entries. The descriptor marks that element with a child-element annotation and
 * marks the class with the name servers. Write and read both go through the shared list serializer
 * kept in the Servers companion.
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

internal object ServersSerializer : GeneratedSerializer<Servers> {
  private val serversDescriptor =
    PluginGeneratedSerialDescriptor(
        "nano.vpn.core.speedtest.api.Servers",
        ServersSerializer,
        1,
      )
      .apply {
        // The child element annotation must be attached to index added right after addElement adds that
        // element, so the order of these steps matters.
        addElement("server")
        // Attach the element annotation to the element just added.
        val annotation = ChildElementAnnotation()
        val index = added
        val annotations = propertiesAnnotations
        // The annotation list for this index is created on first use with room for one entry, and
        // the annotation is then appended.
        var list = annotations[index]
        if (list == null) {
          list = ArrayList(1)
          annotations[added] = list
        }
        list.add(annotation)
        pushClassAnnotation(ElementNameAnnotation("servers"))
      }

  override fun serialDescriptor(): SerialDescriptor = serversDescriptor

  override fun write(encoder: Encoder, value: Servers) {
    val descriptor = serversDescriptor
    val output = encoder.beginStructure(descriptor)
    // The list is encoded as one element through ListSerializer(ServerSerializer), so each entry
    // is written by ServerSerializer.
    output.encodeAnyElement(
      descriptor,
      0,
      Servers.childSerializers[0],
      value.server,
    )
    output.endStructure(descriptor)
  }

  override fun read(decoder: Decoder): Servers {
    val descriptor = serversDescriptor
    val input = decoder.beginStructure(descriptor)
    val childSerializers = Servers.childSerializers
    // A single bit records whether the server element was decoded at all; a decoded empty list
    // still sets it.
    var seen = 0
    @Suppress("UNCHECKED_CAST")
    var server: List<Server>? = null
    if (input.decodeSequentially()) {
      server =
        input.decodeSerializableElement(
          descriptor,
          0,
          childSerializers[0],
          null,
        ) as
          List<Server>
      seen = 1
    } else {
      while (true) {
        val element = input.decodeElementIndex(descriptor)
        if (element != -1) {
          when (element) {
            0 -> {
              // The list decoded so far is passed as the previous value, which the decoder may use
              // to combine repeated server elements instead of replacing them.
              server =
                input.decodeSerializableElement(
                  descriptor,
                  0,
                  childSerializers[0],
                  server,
                ) as
                  List<Server>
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
    // If the element never appeared, seen is 0 and the call throws, so the assertion below only
    // runs with a decoded list.
    if (1 != (seen and 1)) {
      throwMissingFieldException(seen, 1, descriptor)
    }
    return Servers(server!!)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(
      Servers.childSerializers[0]
    )
  }
}
