/*
 * Keeps a SpeedTestState in step with two independent flows: the test service's result and the
 * connection's server. Each flow is collected in its own coroutine and merged through updateState,
 * which copies just one field. The state starts with an idle result and no server. The single
 * intent is handled by checking the current result.
 */
package app.speedtest2

import androidx.lifecycle.viewModelScope
import app.speedtest.SpeedTestCompleted
import app.speedtest.SpeedTestFailed
import app.speedtest.SpeedTestIdle
import app.speedtest.SpeedTestProgress
import app.speedtest.SpeedTestService
import app.speedtest.SpeedTestStarting
import app.speedtest.startTest
import app.speedtest.state
import app.speedtest.stopTest
import app.ui.base.BaseViewModel
import app.vpn.connection.ConnectionStateSource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SpeedTestViewModel(
    private val resultSource: SpeedTestService,
    private val connectionState: ConnectionStateSource
) : BaseViewModel<SpeedTestState, SpeedTestIntent>() {

    /**
     * The flows use separate launches so that one never waits on the other. collectLatest cancels
     * an unfinished update block as soon as a newer value arrives.
     */
    init {
        viewModelScope.launch {
            resultSource.state.collectLatest { result ->
                updateState { it.copy(result = result) }
            }
        }
        viewModelScope.launch {
            connectionState.state.collectLatest { server ->
                updateState { it.copy(server = server) }
            }
        }
    }

    override fun initialState(): SpeedTestState = SpeedTestState(
        result = SpeedTestIdle,
        server = null
    )

    override suspend fun handleIntent(intent: SpeedTestIntent) {
        when (intent) {
            // A finished or idle test is started anew, a running one is stopped
            SpeedTestIntent.Start -> when (state.value.result) {
                is SpeedTestCompleted,
                is SpeedTestIdle -> resultSource.startTest()
                is SpeedTestStarting,
                is SpeedTestProgress,
                is SpeedTestFailed -> resultSource.stopTest()
            }
        }
    }
}
