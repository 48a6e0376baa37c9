package app.speedtest

/** The speed test as the rest of the app holds it; [SpeedTestController] implements it. */
interface SpeedTestService {
    /** Stops a running test, keeping what it measured. */
    suspend fun stop()
}
