package credentials

import server.VpnServerInfo

/**
 * Turns one kind of stored credentials into the credentials used to connect.
 */
interface CredentialsResolver {
    /**
     * Suspends, so it can only be called from a coroutine.
     */
    suspend fun resolve(server: VpnServerInfo): VpnCredentials
}
