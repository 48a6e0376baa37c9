package app.ui.util2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Screen state holder: one state flow, intents handled in order of arrival by handleIntent, and
 * one-shot effects delivered once each. A screen gives its first state by overriding
 * createInitialState or initialState (one of the two).
 */
abstract class BaseViewModel<Intent, Effect, State> : ViewModel() {

    val state: MutableStateFlow<State> by lazy { MutableStateFlow(createInitialState()) }

    val uiState: StateFlow<State>
        get() = state

    private val effects = Channel<Effect>(Channel.BUFFERED)

    val effect: Flow<Effect> = effects.receiveAsFlow()

    protected open fun createInitialState(): State = initialState()

    protected open fun initialState(): State = createInitialState()

    abstract suspend fun handleIntent(intent: Intent)

    fun sendIntent(intent: Intent) {
        viewModelScope.launch { handleIntent(intent) }
    }

    protected fun updateState(reduce: State.() -> State) {
        state.update { it.reduce() }
    }

    protected fun sendEffect(effect: Effect) {
        viewModelScope.launch { effects.send(effect) }
    }
}
