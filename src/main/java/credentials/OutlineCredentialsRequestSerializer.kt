/*
 * Encodes and decodes OutlineCredentialsRequest as a three-string structure, with subscriptionId
 * at index 0, purchaseToken at 1 and serverAddress at 2; the class's @Serializable annotation
 * routes its encoding here. serialize writes the three strings in index order. deserialize
 * rebuilds the object, tracking each decoded field as one bit of a mask, and refuses to build it
 * until all three bits are set. The descriptor's element names become the encoded field names, so
 * renaming one changes the body the service receives.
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
object OutlineCredentialsRequestSerializer : GeneratedSerializer<OutlineCredentialsRequest> {
    override val descriptor =
        buildClassSerialDescriptor(
            "nano.vpn.core.server.credentials.PremiumCredentialsRepository.OutlineCredentialsRequest"
        ) {
            element<String>("subscriptionId")
            element<String>("purchaseToken")
            element<String>("serverAddress")
        }

    override fun serialize(
        encoder: Encoder,
        value: OutlineCredentialsRequest
    ) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.subscriptionId)
            encodeStringElement(descriptor, 1, value.purchaseToken)
            encodeStringElement(descriptor, 2, value.serverAddress)
        }
    }

    override fun deserialize(decoder: Decoder): OutlineCredentialsRequest {
        var subscriptionId: String? = null
        var purchaseToken: String? = null
        var serverAddress: String? = null
        // One bit per decoded field; all must be set
        var seen = 0

        decoder.decodeStructure(descriptor) {
            // Sequential decoding reads all three strings in order and sets the mask to 7 (binary
            // 111) at once.
            if (decodeSequentially()) {
                subscriptionId = decodeStringElement(descriptor, 0)
                purchaseToken = decodeStringElement(descriptor, 1)
                serverAddress = decodeStringElement(descriptor, 2)
                seen = 7
            } else {
                while (true) {
                    // In the indexed path, fields may arrive in any order. An index outside 0 to 2
                    // that is not DECODE_DONE throws UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            subscriptionId = decodeStringElement(descriptor, index)
                            seen = seen or 1
                        }
                        1 -> {
                            purchaseToken = decodeStringElement(descriptor, index)
                            seen = seen or 2
                        }
                        2 -> {
                            serverAddress = decodeStringElement(descriptor, index)
                            seen = seen or 4
                        }
                        CompositeDecoder.Companion.DECODE_DONE -> break

                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Example: subscriptionId and serverAddress present but purchaseToken absent gives seen =
        // 1 or 4 = 5, and 5 and 7 is 5, not 7, so the missing field is reported here rather than
        // by the !! below.
        if ((seen and 7) != 7) {
            throwMissingFieldException(seen, 7, descriptor)
        }
        return OutlineCredentialsRequest(
            subscriptionId = subscriptionId!!,
            purchaseToken = purchaseToken!!,
            serverAddress = serverAddress!!
        )
    }

    /**
     * One String serializer per descriptor element, in index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), String.serializer())
}
