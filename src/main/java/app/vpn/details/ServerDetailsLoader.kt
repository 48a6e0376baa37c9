package app.vpn.details

import app.vpn.info.ServerInfo
import app.vpn.servers.OutlineVpnServer
import java.util.Locale
import serverinfo.OutlineVpnServerInfo

/**
 * Adds what the screens show to a catalogue entry: its flag image and country name.
 */
class ServerDetailsLoader {
    fun loadDetails(info: ServerInfo): OutlineVpnServer {
        // Throws ClassCastException for any ServerInfo that is not an OutlineVpnServerInfo.
        val server = info as OutlineVpnServerInfo
        // The country code names the flag file and, through Locale, gives the country name in the
        // device's language.
        return OutlineVpnServer(
            info = server,
            flagUri = "https://raw.githubusercontent.com/HatScripts/circle-flags/refs/heads/gh-pages/flags/${server.country}.svg",
            countryName = Locale("", server.country).displayCountry,
        )
    }
}
