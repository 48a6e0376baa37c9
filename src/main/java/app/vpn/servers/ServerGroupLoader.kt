/*
 * Turns the repository's server infos into country groups: each info gets its details loaded, the
 * results are grouped by country code in order of first appearance, and each group gets a
 * localized country name, a flag image URI built from the code and a premium flag.
 */
package app.vpn.servers

import app.list.IndexedList
import app.list.toPersistentList
import serverinfo.ServerInfoRepository
import java.util.Locale

/**
 * Loads and groups VPN servers by country.
 */
class ServerGroupLoader(
    private val source: ServerRepository,
){
    suspend fun load(): IndexedList<VpnServerGroup>{
        // The source must be a ServerInfoRepository; any other type throws ClassCastException
        // here.
        return (source.serverSource as ServerInfoRepository)
            .loadServers()
            .map { source.detailsLoader.loadDetails(it) }
            .groupBy { it.info.country }
            .map { (countryCode, servers) ->
                val displayName = Locale("", countryCode).displayCountry
                val flag = "https://raw.githubusercontent.com/HatScripts/circle-flags/refs/heads/gh-pages/flags/$countryCode.svg"
                VpnServerGroup(
                    countryCode = countryCode,
                    countryDisplayName = displayName,
                    flagUri = flag,
                    servers = servers.toPersistentList(),
                    /*premium only if all servers of the group are paid*/
                    isPremium = servers.none { !it.info.paid },
                )
            }.toPersistentList()
    }
}
