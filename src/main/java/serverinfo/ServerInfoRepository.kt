/*
 * Fetches the server list over HTTP the first time it is needed and caches it in memory, both as a
 * list and indexed by id. getServerById and loadFlags both go through loadServers, so whichever
 * runs first triggers the fetch. loadFlags then queues one image request per distinct country.
 */
package serverinfo

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import android.content.Context
import coil3.SingletonImageLoader
import coil3.request.ImageRequest

class ServerInfoRepository(private val client: HttpClient) : ServerInfoSource {

    var servers: List<VpnServerInfo>? = null
    val serversById = HashMap<Int, VpnServerInfo>()

    override suspend fun getServerById(id: Int): VpnServerInfo? {
        if (serversById.isNotEmpty()) {
            return serversById[id]
        }

        loadServers()
        return serversById[id]
    }

    override suspend fun loadServers(): List<VpnServerInfo> {
        // A cached list, even an empty one, is returned without another request.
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
            // Every entry must be an OutlineVpnServerInfo or the cast throws; when ids repeat, the
            // later entry wins.
            putAll(servers.associateBy {
                (it as OutlineVpnServerInfo).id
            })
        }
    }

    override suspend fun loadFlags(context: Context) {
        val imageLoader = SingletonImageLoader.get(context)
        loadServers().map { (it as OutlineVpnServerInfo).country }.distinct().forEach { country ->
            val flag = "https://raw.githubusercontent.com/HatScripts/circle-flags/refs/heads/gh-pages/flags/$country.svg"
            // Requests are only enqueued, not awaited, so loadFlags returns before the images
            // load.
            imageLoader.enqueue(ImageRequest.Builder(context).data(flag).build())
        }
    }
}
