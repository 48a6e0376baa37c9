/*
 * Decodes and encodes OutlineCredentialsResponse as a structure with one string element,
 * accessKey, at index 0. deserialize either reads that element directly or loops over the element
 * indices the decoder reports, and builds the object only after the field has been seen. serialize
 * writes the one string. With a single field, the mask is only ever 0 or 1.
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
object OutlineCredentialsResponseSerializer : GeneratedSerializer<OutlineCredentialsResponse> {
    override val descriptor =
        buildClassSerialDescriptor(
            "nano.vpn.core.server.credentials.PremiumCredentialsRepository.OutlineCredentialsResponse"
        ) {
            element<String>("accessKey")
        }

    override fun serialize(
        encoder: Encoder,
        value: OutlineCredentialsResponse
    ) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.accessKey)
        }
    }

    override fun deserialize(decoder: Decoder): OutlineCredentialsResponse {
        var accessKey: String? = null
        // One bit per decoded field; all must be set
        var seen = 0

        decoder.decodeStructure(descriptor) {
            // A sequential decoder guarantees that the one element is present, so it is read and
            // marked as seen without any index lookup.
            if (decodeSequentially()) {
                accessKey = decodeStringElement(descriptor, 0)
                seen = 1
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            accessKey = decodeStringElement(descriptor, index)
                            // With only one bit, plain assignment is enough instead of or-ing; a
                            // repeated accessKey keeps the last value read.
                            seen = 1
                        }
                        CompositeDecoder.Companion.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // A structure that ends without accessKey leaves seen at 0, and the error reports
        // accessKey as the missing field.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return OutlineCredentialsResponse(
            accessKey = accessKey!!
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer())
}
