package app.speedtest2

/** What the speed test screen asks of its view model. */
sealed interface SpeedTestIntent {
    /** The Start button: starts a test or stops the running one. */
    data object Start : SpeedTestIntent
}
