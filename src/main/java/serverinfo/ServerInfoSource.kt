package serverinfo

import android.content.Context

/**
 * Where the server catalogue is read from.
 */
interface ServerInfoSource {
    suspend fun loadServers(): List<VpnServerInfo>

    /**
     * Null means the catalogue holds no entry with that id.
     */
    suspend fun getServerById(id: Int): VpnServerInfo?

    /** Warms the image cache with one flag per country of the catalogue. */
    suspend fun loadFlags(context: Context)
}
