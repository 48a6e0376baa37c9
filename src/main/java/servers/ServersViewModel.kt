/*
 * Drives a server-list screen: on creation it loads the server list from the VPN repository into
 * ServersState and clears the loading flag whatever the outcome. A Selected event hands the
 * location to the repository, stores its server id and emits a Dismiss effect, or emits an
 * OpenPremium effect when premium is required. A Refresh event clears the cached servers in the
 * server-info repository and reloads.
 */
package servers

import androidx.lifecycle.viewModelScope
import servers.ServersBaseViewModel as BaseViewModel
import servers.PremiumNavKey as PremiumScreen
import app.persistent.TailVector
import app.premium.PremiumRequiredException
import app.vpn.servers.ServerLocation
import app.vpn.servers.VpnRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import serverinfo.ServerInfoRepository
import serverinfo.ServerInfoSource

class ServersViewModel(
    val repository: VpnRepository,
    private val stateHolder: ServerInfoSource,
) : BaseViewModel<ServerEvent, ServersState>() {

    init {
        // Starts the first load as soon as the view model exists, so the screen begins with
        // loading true from initialState.
        viewModelScope.launch { loadServers() }
    }

    /** The chosen server, null when none is chosen. */
    val selected: StateFlow<ServerLocation?>
        get() = repository.selectedServer

    /** The one-shot effects under the name the screen collects them by. */
    val status: Flow<ServerEffect>
        get() = effect

    /** Reports a pick from outside a coroutine. */
    fun select(event: SelectedEvent) = sendIntent(event)

    /** Runs [fetch]; [onDone] is applied to the state afterwards, also when the fetch fails. */
    suspend fun loadServers(onDone: (ServersState) -> ServersState, fetch: suspend () -> Unit) {
        try {
            fetch()
        } finally {
            state.update(onDone)
        }
    }

    override fun initialState() = ServersState(
        loading = true,
        selectedId = null,
        servers = TailVector.EMPTY,
    )

    override suspend fun onEvent(event: ServerEvent) {
        when (event) {
            is ServerEvent.Selected  -> select(event.loc)
            ServerEvent.Refresh -> {
                // A refresh is ignored while a load is running, so this path never starts a second
                // overlapping load.
                if (!state.value.loading) refresh()
            }
        }
    }

    private suspend fun loadServers() {
        // The loading flag is cleared even when loading fails.
        try {
            val loaded = repository.loadServers()

            updateState { copy(servers = loaded) }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            error.printStackTrace()
        } finally {
            updateState { copy(loading = false) }
        }
    }

    private suspend fun select(loc: ServerLocation?) {
        try {
            repository.selectServer(loc)
            // Reached only if selectServer did not throw; a null loc stores a null selectedId.
            updateState { copy(selectedId = loc?.info?.serverId) }
            sendEffect(ServerEffect.Dismiss)
        } catch (error: PremiumRequiredException) {
            sendEffect(ServerEffect.OpenPremium(PremiumScreen.Overview))
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    private suspend fun refresh() {
        updateState { copy(loading = true) }
        // The cast throws ClassCastException when the injected source is not a
        // ServerInfoRepository.
        val info = stateHolder as ServerInfoRepository
        info.servers = null
        info.serversById.clear()
        loadServers()
    }
}
