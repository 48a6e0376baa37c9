/*
 * Converts Server to and from a structure of nine elements, with indices 0 to 8 following the
 * constructor order from url to host. The descriptor below is built once and fixes those names and
 * indices, so write, read and childSerializers must all keep the same order. Writing emits every
 * field as a string element in index order. Reading accepts either sequential decoding or indexed
 * elements in any order, records each decoded index in a bit mask, and fails unless all nine bits
 * are set.
 */
@file:OptIn(InternalSerializationApi::class)

package app.speedtest.api

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException
import o6.UnknownFieldException
import w5.GeneratedSerializer
import w5.PluginGeneratedSerialDescriptor

internal object ServerSerializer : GeneratedSerializer<Server> {
  /**
   * Shared by every call. The order of the addElement calls assigns the indices 0 to 8 that write
   * and read hard-code, so reordering these lines changes which field each index means. The class
   * annotation carries the element name server.
   */
  private val serverDescriptor =
    PluginGeneratedSerialDescriptor(
        "nano.vpn.core.speedtest.api.Server",
        ServerSerializer,
        9,
      )
      .apply {
        addElement("url")
        addElement("lat")
        addElement("lon")
        addElement("name")
        addElement("country")
        addElement("cc")
        addElement("sponsor")
        addElement("id")
        addElement("host")
        pushClassAnnotation(ElementNameAnnotation("server"))
      }

  override fun serialDescriptor(): SerialDescriptor = serverDescriptor

  /**
   * Writes all nine fields unconditionally, each as a string at its descriptor index.
   */
  override fun write(encoder: Encoder, value: Server) {
    val descriptor = serverDescriptor
    val output = encoder.beginStructure(descriptor)
    output.encodeStringElement(
      descriptor,
      0,
      value.url,
    )
    output.encodeStringElement(
      descriptor,
      1,
      value.lat,
    )
    output.encodeStringElement(
      descriptor,
      2,
      value.lon,
    )
    output.encodeStringElement(
      descriptor,
      3,
      value.name,
    )
    output.encodeStringElement(
      descriptor,
      4,
      value.country,
    )
    output.encodeStringElement(
      descriptor,
      5,
      value.cc,
    )
    output.encodeStringElement(
      descriptor,
      6,
      value.sponsor,
    )
    output.encodeStringElement(
      descriptor,
      7,
      value.id,
    )
    output.encodeStringElement(
      descriptor,
      8,
      value.host,
    )
    output.endStructure(descriptor)
  }

  override fun read(decoder: Decoder): Server {
    val descriptor = serverDescriptor
    val input = decoder.beginStructure(descriptor)
    // Bit i is set once element i is decoded; 511, or 0x1ff, has all nine low bits set.
    var seen = 0
    var url: String? = null
    var lat: String? = null
    var lon: String? = null
    var name: String? = null
    var country: String? = null
    var cc: String? = null
    var sponsor: String? = null
    var id: String? = null
    var host: String? = null
    // Sequential mode reads indices 0 to 8 straight through without asking for indices, so the
    // mask is set to 511 in one step.
    if (input.decodeSequentially()) {
      url = input.decodeStringElement(descriptor, 0)
      lat = input.decodeStringElement(descriptor, 1)
      lon = input.decodeStringElement(descriptor, 2)
      name =
        input.decodeStringElement(descriptor, 3)
      country =
        input.decodeStringElement(descriptor, 4)
      cc = input.decodeStringElement(descriptor, 5)
      sponsor =
        input.decodeStringElement(descriptor, 6)
      id = input.decodeStringElement(descriptor, 7)
      host = input.decodeStringElement(descriptor, 8)
      seen = 511
    } else {
      while (true) {
        // -1 marks the end of the structure. A repeated index overwrites the earlier value and
        // leaves its bit already set.
        val element = input.decodeElementIndex(descriptor)
        when (element) {
          -1 -> {
            break
          }
          0 -> {
            url = input.decodeStringElement(descriptor, 0)
            seen = seen or 1
          }
          1 -> {
            lat = input.decodeStringElement(descriptor, 1)
            seen = seen or 2
          }
          2 -> {
            lon = input.decodeStringElement(descriptor, 2)
            seen = seen or 4
          }
          3 -> {
            name =
              input.decodeStringElement(descriptor, 3)
            seen = seen or 0x8
          }
          4 -> {
            country =
              input.decodeStringElement(descriptor, 4)
            seen = seen or 0x10
          }
          5 -> {
            cc = input.decodeStringElement(descriptor, 5)
            seen = seen or 0x20
          }
          6 -> {
            sponsor =
              input.decodeStringElement(descriptor, 6)
            seen = seen or 0x40
          }
          7 -> {
            id = input.decodeStringElement(descriptor, 7)
            seen = seen or 0x80
          }
          8 -> {
            host = input.decodeStringElement(descriptor, 8)
            seen = seen or 0x100
          }
          else -> throw UnknownFieldException(element)
        }
      }
    }
    input.endStructure(descriptor)
    // Every field is required.
    if (511 != (seen and 0x1ff)) {
      // Example: if host is absent, bit 0x100 stays clear, so seen is 255 and the call throws for
      // the missing fields against the expected 511.
      throwMissingFieldException(seen, 511, descriptor)
    }
    // The non-null assertions cannot fail here, because every bit being set means every variable
    // was assigned.
    return Server(
      url!!,
      lat!!,
      lon!!,
      name!!,
      country!!,
      cc!!,
      sponsor!!,
      id!!,
      host!!,
    )
  }

  /**
   * One String serializer per element, listed in index order, with the same instance reused for
   * all nine.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val serializer = String.serializer()
    return arrayOf(
      serializer,
      serializer,
      serializer,
      serializer,
      serializer,
      serializer,
      serializer,
      serializer,
      serializer,
    )
  }
}
