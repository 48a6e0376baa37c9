/*
 * Reads the server list once and enqueues one flag image request per distinct country code on the
 * app's shared Coil image loader. Requests are only enqueued and never awaited, so the function
 * returns as soon as every request is queued, and loading then runs inside Coil.
 */
package app.analytics

import coil.Coil
import coil.request.ImageRequest
import nano.vpn.NanoVpnApp
import serverinfo.OutlineVpnServerInfo
import serverinfo.ServerInfoRepository
import app.vpn.servers.ServerRepository

suspend fun loadFlags(serverRepository: ServerRepository, app: NanoVpnApp) {
    // Both this cast and the per-server cast below throw ClassCastException if the repository or
    // its servers are of other types.
    val servers = (serverRepository as ServerInfoRepository).loadServers()
    // Records the countries already requested. For example, servers in de, de and fr enqueue two
    // requests.
    val countries = HashSet<String>()
    val imageLoader = Coil.imageLoader(app)

    // Enqueue one flag image per country code
    for (server in servers) {
        val country = (server as OutlineVpnServerInfo).country

        if (country in countries) {
            continue
        }

        val flagUrl = "https://raw.githubusercontent.com/HatScripts/circle-flags/refs/heads/gh-pages/flags/$country.svg"

        val request = ImageRequest.Builder(app)
            .data(flagUrl)
            .build()
        imageLoader.enqueue(request)

        // A country is recorded only after its request is queued, so a later server with the same
        // code skips at the check above.
        countries.add(country)
    }
}
