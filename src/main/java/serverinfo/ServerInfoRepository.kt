package serverinfo

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

class ServerInfoRepository(private val client: HttpClient) : ServerInfoSource {

    private var servers: List<VpnServerInfo>? = null
    private val serversById = HashMap<Int, VpnServerInfo>()

    override suspend fun getServerById(id: Int): VpnServerInfo? {
        if (serversById.isNotEmpty()) {
            return serversById[id]
        }

        loadServers()
        return serversById[id]
    }

    private suspend fun loadServers(): List<VpnServerInfo> {
        servers?.let { return it }

        val servers = fetchServers()
        cacheServers(servers)
        return servers
    }

    private suspend fun fetchServers(): List<VpnServerInfo> {
        val response = client.get("https://locations.example/main/locations_new.json")
        return response.body()
    }

    private fun cacheServers(servers: List<VpnServerInfo>) {
        this.servers = servers
        serversById.apply {
            clear()
            putAll(servers.associateBy {
                (it as OutlineVpnServerInfo).id
            })
        }
    }
}
