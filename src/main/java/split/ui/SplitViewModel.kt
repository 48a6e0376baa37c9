/*
 * Holds the split screen's state and keeps it in step with the repository. Construction starts
 * from an empty, loading state, then loads the policy and the app lists on the IO dispatcher. Each
 * later event changes state, in some cases persists through the repository, and then reloads the
 * lists with the current query. Every change goes through state.update with copy, so fields an
 * event does not touch are kept.
 */
package split.ui

import androidx.lifecycle.viewModelScope
import connection.ConnectedServerState
import connection.ConnectionStateSource
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nano.vpn.core.split.dao.AppEntity
import app.alretia.fetchSplitApps
import alretia.SplitAppsRepository
import alretia.SplitPolicy
import alretia.SplitPolicyLoader
import alretia.SplitPolicyUpdater
import viewmodel.BaseViewModel

class SplitViewModel(
    val repository: SplitAppsRepository,
    connectionStateSource: ConnectionStateSource
) : BaseViewModel<SplitEvent, SplitUiState>() {

    override fun initialState() = SplitUiState(
        query = "",
        policy = SplitPolicy.ALLOW_BY_DEFAULT,
        allowed = persistentListOf(),
        disallowed = persistentListOf(),
        loading = true,
        isConnectedByUserChoice = false
    )

    init {
        viewModelScope.launch {
            try {
                // Policy and lists are loaded one after the other. If either throws, the trace is
                // printed and the state keeps loading true with empty lists.
                val policy   = withContext(Dispatchers.IO) { repository.SplitPolicyLoader() }
                val initial  = withContext(Dispatchers.IO) { repository.fetchSplitApps("") }
                state.update {
                    it.copy(
                        policy = policy, allowed = initial.allowed,
                        disallowed = initial.disallowed, loading = false
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Checked once, at construction. LoadStarted is the only event that sets this flag back to
        // false.
        if (connectionStateSource.state.value is ConnectedServerState)
            state.update { it.copy(isConnectedByUserChoice = true) }
    }

    override suspend fun handleIntent(event: SplitEvent) = handleEvent(event)

    suspend fun handleEvent(event: SplitEvent) {
        // Every event except LoadStarted reloads the app lists afterwards
        when (event) {
            LoadStarted -> {
                state.update { it.copy(isConnectedByUserChoice = false) }
                return
            }
            is AppSelected -> {
                val entity = AppEntity(packageName = event.info.packageName, allowed = event.allowed)
                repository.saveApp(entity)
            }
            is PolicyChanged -> {
                state.update { it.copy(policy = event.policy) }
                withContext(Dispatchers.IO) { repository.SplitPolicyUpdater(event.policy) }
            }
            is SearchChanged -> state.update { it.copy(query = event.query) }
        }
        updateApps()
    }

    suspend fun updateApps() {
        try {
            val result = withContext(Dispatchers.IO) {
                repository.fetchSplitApps(uiState.value.query)
            }
            // Loading is cleared here as well, so a successful reload also ends a failed initial
            // load. On failure the previous lists stay unchanged.
            state.update { it.copy(allowed = result.allowed, disallowed = result.disallowed, loading = false) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
