/*
 * Fetches the server list, reads the selected server's id (null if none), and stores both with
 * loading cleared.
 */
package servers

import kotlinx.coroutines.flow.update

suspend fun FetchServersAction(viewModel: ServersViewModel) {
    val servers = viewModel.repository.fetchServers()
    val selectedId = viewModel.repository.selectedServer.value?.info?.id
    viewModel.state.update { it.copy(loading = false, selectedId = selectedId, servers = servers) }
}
