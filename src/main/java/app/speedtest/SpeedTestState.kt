package app.speedtest

/** Where the speed test stands; a running or finished test is a [SpeedTestProgress] or [SpeedTestCompleted]. */
sealed interface SpeedTestState {
    /** No test has run, or it was stopped before measuring. */
    data object Idle : SpeedTestState

    /** Looking for the best server. */
    data object Starting : SpeedTestState

    /** No server was found or the download failed. */
    data object Failed : SpeedTestState
}

/**
 * An alias of the object, so checks against either name match the same single instance.
 */
typealias SpeedTestFailed = SpeedTestState.Failed

/** JSpeedTest's error kinds. */
typealias SpeedTestError = fr.bmartel.speedtest.model.SpeedTestError
