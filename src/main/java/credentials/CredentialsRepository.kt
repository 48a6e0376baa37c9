package credentials

import serverinfo.OutlineVpnServerInfo
import server.VpnServerInfo

/**
 * Picks the resolver by the kind of credentials stored on the server entry; an Outline key stored
 * on the entry is used as it is.
 */
class CredentialsRepository(
    private val inline: InlineCredentialsConverter,
    private val remote: RemoteCredentialsResolver,
    private val accessKeys: OutlineAccessKeyFetcher,
) : CredentialsSource {
    /**
     * Throws ClassCastException unless [server] is an OutlineVpnServerInfo. The when covers the
     * whole sealed type, so a new credentials kind needs a branch here.
     */
    override suspend fun getCredentials(server: VpnServerInfo): VpnCredentials =
        when (val stored = (server as OutlineVpnServerInfo).credentials) {
            is InlineCredentials -> inline.resolve(server)
            is RemoteCredentials -> remote.resolve(server)
            is OutlineCredentials -> stored
            EmptyCredentials -> accessKeys.resolve(server)
        }
}
