package v5

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/** encodeSerializableElement; the serializer is the one the descriptor gives for [value]'s element. */
@Suppress("UNCHECKED_CAST")
fun CompositeEncoder.encodeAnyElement(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<*>, value: Any?) =
    encodeSerializableElement(descriptor, index, serializer as SerializationStrategy<Any?>, value)
