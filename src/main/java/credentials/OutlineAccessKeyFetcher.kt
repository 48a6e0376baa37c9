/*
 * Obtains an access key for an OutlineVpnServerInfo by posting the stored subscription id and
 * purchase token, plus the server's ip, as JSON to a remote service, then wraps the returned
 * accessKey in OutlineCredentials. resolve only routes by server type. fetchAccessKey reads the
 * stored values, builds the request and decodes the response.
 */
package credentials

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import serverinfo.OutlineVpnServerInfo
import server.VpnServerInfo
import store.CredentialStore
import store.PrefsCredentialStore
import subscription.NoSubscriptionException

class OutlineAccessKeyFetcher(
    val httpClient: HttpClient,
    val credentialStore: CredentialStore
) : CredentialsResolver {
    override suspend fun resolve(
        server: VpnServerInfo
    ): VpnCredentials {
        // Servers of any other type throw NoWhenBranchMatchedException.
        return when (server) {
            is OutlineVpnServerInfo -> fetchAccessKey(server)

            else -> throw NoWhenBranchMatchedException()
        }
    }

    suspend fun fetchAccessKey(
        server: VpnServerInfo
    ): VpnCredentials {
        // credentialStore must be a PrefsCredentialStore, because the values are read straight
        // from its prefs; any other store fails this cast.
        val prefs = (credentialStore as PrefsCredentialStore).prefs
        // If either stored value is missing (null), the call ends with NoSubscriptionException
        // before any request is sent.
        val subscriptionId = prefs.getString("subs_id", null) ?: throw NoSubscriptionException()
        val purchaseToken = prefs.getString("token", null) ?: throw NoSubscriptionException()

        val httpRequest =
            HttpRequestBuilder().apply {
                url("https://service.example/outlineAccessKey")
                contentType(ContentType.Application.Json)
                setBody(
                    OutlineCredentialsRequest(
                        subscriptionId,
                        purchaseToken,
                        (server as OutlineVpnServerInfo).ip
                    )
                )
            }

        val response = httpClient.post(httpRequest)
        return OutlineCredentials(response.body<OutlineCredentialsResponse>().accessKey)
    }
}
