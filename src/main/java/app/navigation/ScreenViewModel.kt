/*
 * Tracks a screen's connected and loading flags, setting them from a stored premium flag, a
 * connectivity checker's active value and incoming events. Every state change goes through a
 * compare-and-set retry loop on mutableState, so an update made by another writer between the read
 * and the write causes a retry instead of being overwritten.
 */
package app.navigation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ScreenViewModel(
    val store: ScreenStore,
    val source: ConnectionStateSource,
    val activeFlow: ConnectivityChecker
) : BaseViewModel<ScreenUiState, ScreenEvent>() {

    init {
        viewModelScope.launch {
            val active = store.loadPremium()
            // Connected starts true only if both values are true; for example, active checker plus
            // a stored premium of false gives connected = false.
            val connected = activeFlow.isActive.value as Boolean
            while (true) {
                val old = mutableState.value
                val next = old.copy(connected = connected && active)
                // compareAndSet fails when the state was replaced after the read, so the loop
                // re-reads and copies again.
                if (mutableState.compareAndSet(old, next)) break
            }
        }
    }

    override suspend fun handleEvent(event: ScreenEvent) {
        when (event) {
            is ScreenEvent.ToggleConnection -> {
                // An inactive checker sends the user to the premium screen and leaves both the
                // store and the state unchanged.
                if (!(activeFlow.isActive.value as Boolean)) {
                    navigate(OpenPremium())
                    return
                }
                // The new value is saved in the store first and then mirrored into the connected
                // flag.
                store.updateConnection(event.enabled)
                while (true) {
                    val old = mutableState.value
                    val next = old.copy(connected = event.enabled)
                    if (mutableState.compareAndSet(old, next)) break
                }
                // Loading is raised only while the controller is not pending; if source is not a
                // ConnectionController, the cast throws ClassCastException.
                if ((source as ConnectionController).state.value !is ConnectionPending) {
                    while (true) {
                        val old = mutableState.value
                        val next = old.copy(loading = true)
                        if (mutableState.compareAndSet(old, next)) break
                    }
                }
            }
            ScreenEvent.LoadingDismissed -> {
                while (true) {
                    val old = mutableState.value
                    val next = old.copy(loading = false)
                    if (mutableState.compareAndSet(old, next)) break
                }
            }
        }
    }

    /**
     * This state applies until the init coroutine replaces connected.
     */
    override fun createInitialState(): ScreenUiState { return ScreenUiState(connected = false, loading = false) }
}
