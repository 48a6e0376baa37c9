package credentials

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No credentials on the entry: the key is fetched from the service with the stored subscription.
 */
@Serializable
@SerialName("empty")
data object EmptyCredentials : VpnCredentials
