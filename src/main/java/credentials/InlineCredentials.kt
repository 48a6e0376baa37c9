/*
 * Username and password credentials, encoded under the serial name "inline".
 */
package credentials

import kotlinx.serialization.Serializable

@Serializable(with = InlineCredentialsSerializer::class)
data class InlineCredentials(
    val user: String,
    val password: String
) : VpnCredentials
