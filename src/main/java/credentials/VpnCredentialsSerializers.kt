/*
 * Builds a sealed-class serializer for VpnCredentials over four subclasses. In encoded data, each
 * subclass is identified by its serializer's serial name, such as "inline" or "remote".
 */
package credentials

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

object VpnCredentialsSerializers {
    @OptIn(InternalSerializationApi::class)
    fun serializer(): KSerializer<VpnCredentials> {
        // Classes and serializers are paired by position, so a new credentials type needs an entry
        // at the same place in both arrays. Each call builds a fresh serializer.
        return SealedClassSerializer(
            serialName = "nano.vpn.core.server.credentials.VpnCredentials",
            baseClass = VpnCredentials::class,
            subclasses = arrayOf(
                InlineCredentials::class,
                OutlineCredentials::class,
                EmptyCredentials::class,
                RemoteCredentials::class,
            ),
            subclassSerializers = arrayOf(
                InlineCredentialsSerializer,
                OutlineCredentialsSerializer,
                EmptyCredentials.serializer(),
                RemoteCredentialsSerializer,
            ),
        )
    }

}
