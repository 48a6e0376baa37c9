package app.speedtest

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The speed test state under the name the screen reads it by. */
typealias SpeedTestResult = SpeedTestState

typealias SpeedTestIdle = SpeedTestState.Idle

/** Looking for a server. */
typealias SpeedTestStarting = SpeedTestState.Starting

/** The controller's state. */
val SpeedTestService.state: StateFlow<SpeedTestState>
    get() = (this as SpeedTestController).state

/** Runs [StartTestAction] on the controller's scope. */
fun SpeedTestService.startTest() {
    // The cast throws ClassCastException for any other SpeedTestService implementation.
    val controller = this as SpeedTestController
    // The launched job is stored on the controller, and a second start replaces the stored
    // reference.
    controller.job = controller.scope.launch { StartTestAction(controller).run() }
}

/** [SpeedTestService.stop]. */
suspend fun SpeedTestService.stopTest() = stop()
