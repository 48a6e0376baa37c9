package credentials

import kotlinx.serialization.Serializable

/**
 * How a server's credentials are obtained; the JSON "type" field names the kind. The plugin's
 * sealed serializer for it pairs the same subclasses and serializers as
 * [VpnCredentialsSerializers].
 */
@Serializable
sealed interface VpnCredentials
