package v5

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Decoder. */
typealias c_2 = Decoder

/** Encoder. */
typealias d_2 = Encoder

/** beginStructure. */
fun Decoder.d(descriptor: SerialDescriptor): CompositeDecoder = beginStructure(descriptor)

/** beginStructure. */
fun Encoder.d(descriptor: SerialDescriptor): CompositeEncoder = beginStructure(descriptor)

/** decodeSequentially. */
fun CompositeDecoder.R(): Boolean = decodeSequentially()

/** decodeElementIndex. */
fun CompositeDecoder.N(descriptor: SerialDescriptor): Int = decodeElementIndex(descriptor)

/** decodeStringElement. */
fun CompositeDecoder.y(descriptor: SerialDescriptor, index: Int): String = decodeStringElement(descriptor, index)

/** decodeSerializableElement. */
fun <T> CompositeDecoder.U(
    descriptor: SerialDescriptor,
    index: Int,
    deserializer: DeserializationStrategy<T>,
    previousValue: T?
): T = decodeSerializableElement(descriptor, index, deserializer, previousValue)

/** endStructure. */
fun CompositeDecoder.c(descriptor: SerialDescriptor) = endStructure(descriptor)

/** encodeStringElement. */
fun CompositeEncoder.O(descriptor: SerialDescriptor, index: Int, value: String) =
    encodeStringElement(descriptor, index, value)

/** encodeSerializableElement; the serializer is the one the descriptor gives for [value]'s element. */
@Suppress("UNCHECKED_CAST")
fun CompositeEncoder.z(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<*>, value: Any?) =
    encodeSerializableElement(descriptor, index, serializer as SerializationStrategy<Any?>, value)

/** endStructure. */
fun CompositeEncoder.c(descriptor: SerialDescriptor) = endStructure(descriptor)
