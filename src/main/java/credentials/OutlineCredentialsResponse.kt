/*
 * Response body holding the single accessKey string decoded by OutlineAccessKeyFetcher.
 */
package credentials

import kotlinx.serialization.Serializable

@Serializable(with = OutlineCredentialsResponseSerializer::class)
data class OutlineCredentialsResponse(
    val accessKey: String
)
