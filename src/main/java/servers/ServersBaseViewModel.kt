package servers

import app.vpn.servers.VpnRepository

/** The shared screen view model base with the server list's effects. */
typealias ServersBaseViewModel<Event, State> = app.ui.util2.BaseViewModel<Event, ServerEffect, State>

/** Loads the grouped server list afresh (the catalogue is re-read once its cache is cleared). */
suspend fun VpnRepository.fetchServers() = loadServers()
