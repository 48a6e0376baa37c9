package handlers

import androidx.compose.runtime.State
import app.navigation.ScreenEvent
import app.navigation.ScreenUiState
import app.navigation.ScreenViewModel

/** A tap on the ad-block row ([kind] 1): asks [model] to flip the switch shown by [state]. */
class StateToggleAction(private val kind: Int, private val model: ScreenViewModel, private val state: State<*>) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Sends the opposite of the value shown; throws ClassCastException unless [state]
            // holds a ScreenUiState.
            1 -> model.sendIntent(ScreenEvent.ToggleConnection(!(state.value as ScreenUiState).enabled))
            else -> throw IllegalStateException("No toggle action $kind")
        }
    }
}
