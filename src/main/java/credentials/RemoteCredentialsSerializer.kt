/*
 * Encodes and decodes RemoteCredentials as a one-element structure under the serial name "remote",
 * with url at index 0. deserialize accepts either a sequential decoder, which yields the element
 * directly, or an indexed one, which it loops over until DECODE_DONE. Both paths set a one-bit
 * mask, which must be 1 before the object is built.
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
object RemoteCredentialsSerializer : GeneratedSerializer<RemoteCredentials> {
    /**
     * This serial name identifies the subclass inside the sealed VpnCredentials serializer, so
     * changing it stops data written under the old name from decoding.
     */
    override val descriptor = buildClassSerialDescriptor("remote") {
        element<String>("url")
    }

    override fun serialize(encoder: Encoder, value: RemoteCredentials) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.url)
        }
    }

    override fun deserialize(decoder: Decoder): RemoteCredentials {
        var url: String? = null
        // One bit per decoded field; all must be set
        var seen = 0

        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                url = decodeStringElement(descriptor, 0)
                seen = 1
            } else {
                while (true) {
                    // An unexpected index throws UnknownFieldException; a repeated url keeps the
                    // last value read.
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            url = decodeStringElement(descriptor, index)
                            seen = 1
                        }
                        CompositeDecoder.Companion.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Example: an empty structure leaves seen = 0, and 0 and 1 is 0, so a missing-field error
        // naming url is thrown.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return RemoteCredentials(
            url = url!!
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer())
}
