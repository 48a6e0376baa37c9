/*
 * Returns the InlineCredentials already held by an OutlineVpnServerInfo, with no network call; any
 * other server or credentials type fails a cast.
 */
package credentials

import serverinfo.OutlineVpnServerInfo
import server.VpnServerInfo

class InlineCredentialsConverter: CredentialsResolver {
    override suspend fun resolve(server: VpnServerInfo): VpnCredentials {
        return (server as OutlineVpnServerInfo).credentials as InlineCredentials
    }
}
