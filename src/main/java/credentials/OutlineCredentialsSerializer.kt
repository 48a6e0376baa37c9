/*
 * Encodes and decodes OutlineCredentials as a one-string structure under the serial name
 * "outline", whose only element, key, sits at index 0. Decoding reads the element in a fixed pass
 * or by index lookup, flags it in a one-bit mask and only then constructs the object. Encoding
 * writes the key string.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package credentials

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object OutlineCredentialsSerializer : GeneratedSerializer<OutlineCredentials> {
    /**
     * The sealed serializer in VpnCredentialsSerializers uses "outline" to pick this subclass, so
     * the name must stay distinct from the other credential serial names.
     */
    override val descriptor = buildClassSerialDescriptor("outline") {
        element<String>("key")
    }

    override fun serialize(encoder: Encoder, value: OutlineCredentials) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.key)
        }
    }

    override fun deserialize(decoder: Decoder): OutlineCredentials {
        var key: String? = null
        // One bit per decoded field; all must be set
        var seen = 0

        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                key = decodeStringElement(descriptor, 0)
                seen = 1
            } else {
                while (true) {
                    // Any index other than 0 or DECODE_DONE throws UnknownFieldException; a
                    // repeated key overwrites the earlier one.
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            key = decodeStringElement(descriptor, index)
                            seen = 1
                        }
                        CompositeDecoder.Companion.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Empty input leaves seen = 0, so decoding fails here with a missing-field error for key.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return OutlineCredentials(
            key = key!!
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer())
}
