package app.speedtest

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The speed test state under the name the screen reads it by. */
typealias SpeedTestResult = SpeedTestState

typealias SpeedTestIdle = SpeedTestState.Idle

/** Looking for a server. */
typealias SpeedTestConnecting = SpeedTestState.Starting

/**
 * The other state in which the screen's Start button stops the test instead of starting one:
 * Failed (stopping it goes back to Idle).
 */
typealias SpeedTestRunning = SpeedTestState.Failed

/** The controller's state. */
val ResultSource.state: StateFlow<SpeedTestState>
    get() = (this as SpeedTestController).state

/** Runs [StartTestAction] on the controller's scope. */
fun ResultSource.startTest() {
    val controller = this as SpeedTestController
    controller.job = controller.scope.launch { StartTestAction(controller).run() }
}

/** [SpeedTestService.stop]. */
suspend fun ResultSource.stopTest() = stop()
