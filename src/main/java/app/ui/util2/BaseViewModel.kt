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
 * createInitialState or initialState (one of the two), and handles intents by overriding
 * handleIntent or onEvent (one of the two). The other base view model names are this class.
 */
abstract class BaseViewModel<Intent, Effect, State> : ViewModel() {

    /**
     * lazy defers createInitialState until first access, after subclass fields are initialised.
     */
    val state: MutableStateFlow<State> by lazy { MutableStateFlow(createInitialState()) }

    val uiState: StateFlow<State>
        get() = state

    /** [state] under the name some screens use. */
    val mutableState: MutableStateFlow<State>
        get() = state

    /**
     * Buffered and read through receiveAsFlow: each effect reaches one collector, and effects sent
     * with no collector wait in the buffer.
     */
    private val effects = Channel<Effect>(Channel.BUFFERED)

    val effect: Flow<Effect> = effects.receiveAsFlow()

    /** [effect] under the name some screens use. */
    val events: Flow<Effect>
        get() = effect

    /**
     * Overriding neither of these two makes them call each other until the stack overflows.
     */
    protected open fun createInitialState(): State = initialState()

    protected open fun initialState(): State = createInitialState()

    open suspend fun handleIntent(intent: Intent) = onEvent(intent)

    /** Handles one event; called by handleIntent unless a screen overrides that instead. */
    open suspend fun onEvent(event: Intent) {}

    fun sendIntent(intent: Intent) {
        // Each intent gets its own coroutine; one that suspends lets later intents start before it
        // ends.
        viewModelScope.launch { handleIntent(intent) }
    }

    /** The block gets the current state both as receiver and as `it`. */
    protected fun updateState(reduce: State.(State) -> State) {
        // update retries reduce when the state changed meanwhile, so reduce must not have side
        // effects.
        state.update { it.reduce(it) }
    }

    protected fun sendEffect(effect: Effect) {
        viewModelScope.launch { effects.send(effect) }
    }

    /** [sendEffect] under the names some screens use. */
    protected fun sendEvent(effect: Effect) = sendEffect(effect)

    protected fun navigate(effect: Effect) = sendEffect(effect)
}
