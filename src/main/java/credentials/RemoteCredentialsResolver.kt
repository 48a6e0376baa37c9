/*
 * Turns the RemoteCredentials on an OutlineVpnServerInfo into InlineCredentials by posting to the
 * stored url and decoding the response body.
 */
package credentials

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.url
import serverinfo.OutlineVpnServerInfo
import server.VpnServerInfo

class RemoteCredentialsResolver(
    val httpClient: HttpClient
) : CredentialsResolver {
    override suspend fun
            resolve(server: VpnServerInfo): VpnCredentials {
        // The server must be an OutlineVpnServerInfo holding RemoteCredentials, or a cast throws.
        // The local named url holds the whole RemoteCredentials object.
        val url = (server as OutlineVpnServerInfo).credentials as RemoteCredentials

        // The POST carries no body; only the target from url.url is set.
        val httpResponse = httpClient.post(
            HttpRequestBuilder().apply {
                url(url.url)
            }
        )

        return httpResponse.body<InlineCredentials>()
    }
}
