package credentials

import server.VpnServerInfo

/**
 * Gives the credentials to connect to a server.
 */
interface CredentialsSource {
    /**
     * Suspends, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun getCredentials(server: VpnServerInfo): VpnCredentials
}

/**
 * Another name for [CredentialsSource], not a separate type.
 */
typealias CredentialsProvider = CredentialsSource

typealias CachedCredentials = InlineCredentialsConverter
