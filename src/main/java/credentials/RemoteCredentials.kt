/*
 * Credentials given only as a url, from which RemoteCredentialsResolver fetches InlineCredentials.
 */
package credentials

import kotlinx.serialization.Serializable

@Serializable(with = RemoteCredentialsSerializer::class)
data class RemoteCredentials(
    val url: String
) : VpnCredentials
