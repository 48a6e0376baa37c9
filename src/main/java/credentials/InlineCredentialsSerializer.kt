/*
 * Encodes and decodes InlineCredentials as a two-string structure under the serial name "inline",
 * with user at index 0 and password at index 1. serialize writes both strings in index order.
 * deserialize reads them either in one fixed pass or by asking the decoder for element indices,
 * records each arrival as one bit of a mask, and builds the object only once both bits are set.
 * The descriptor, the indices used in both methods and childSerializers must stay in the same
 * order.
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
object InlineCredentialsSerializer : GeneratedSerializer<InlineCredentials> {
    /**
     * VpnCredentialsSerializers tells credential types apart by this serial name, so changing it
     * changes the encoded form.
     */
    override val descriptor = buildClassSerialDescriptor("inline") {
        element<String>("user")
        element<String>("password")
    }

    override fun serialize(encoder: Encoder, value: InlineCredentials) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.user)
            encodeStringElement(descriptor, 1, value.password)
        }
    }

    override fun deserialize(decoder: Decoder): InlineCredentials {
        var user: String? = null
        var password: String? = null
        // One bit per decoded field; all must be set
        var seen = 0

        decoder.decodeStructure(descriptor) {
            // Formats that answer true promise every element in declared order, so both strings
            // are read directly and the mask is set to full (binary 11) without checks.
            if (decodeSequentially()) {
                user = decodeStringElement(descriptor, 0)
                password = decodeStringElement(descriptor, 1)
                seen = 3
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            user = decodeStringElement(descriptor, index)
                            seen = seen or 1
                        }
                        1 -> {
                            password = decodeStringElement(descriptor, index)
                            seen = seen or 2
                        }
                        CompositeDecoder.Companion.DECODE_DONE -> break
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Example: input with only user gives seen = 1, and 1 and 3 is 1, not 3, so the missing
        // password is reported here instead of reaching the !! below. A repeated field just
        // overwrites its variable.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return InlineCredentials(
            user = user!!,
            password = password!!
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer())
}
