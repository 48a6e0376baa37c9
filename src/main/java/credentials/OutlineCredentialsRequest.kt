/*
 * Request body with subscription id, purchase token and server address, all three required.
 */
package credentials

import kotlinx.serialization.Serializable

@Serializable(with = OutlineCredentialsRequestSerializer::class)
data class OutlineCredentialsRequest(
    val subscriptionId: String,
    val purchaseToken: String,
    val serverAddress: String,
)
