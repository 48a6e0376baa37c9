package credentials

import kotlinx.serialization.Serializable

/**
 * Holds an access key, encoded under the serial name "outline".
 */
@Serializable(with = OutlineCredentialsSerializer::class)
data class OutlineCredentials(
    val key: String
) : VpnCredentials {
    /** The key under the name the connection code reads. */
    val accessKey: String
        get() = key
}
