package app.speedtest2

import app.speedtest.SpeedTestCompleted
import app.speedtest.SpeedTestProgress
import app.speedtest.SpeedTestState as TestState
import measurement.DownloadProgress
import measurement.DownloadStarting
import measurement.Idle
import measurement.MeasureStatus

/**
 * The test's state as the gauge screen shows it: looking for a server is starting the download,
 * a progress report is the download at its speed (a finished test shows its result at 100%).
 */
val SpeedTestState.status: MeasureStatus
    get() = when (val test = result) {
        // A progress report passes 0 as its percent, and only a completed test reaches 100. Idle
        // and Failed both show as Idle.
        TestState.Starting -> DownloadStarting
        is SpeedTestProgress -> DownloadProgress(test.download, 0)
        is SpeedTestCompleted -> DownloadProgress(test.download, 100)
        else -> Idle
    }
