/*
 * Turns the speed test library's callbacks into states on the owner's state holder. Completion and
 * errors also log analytics events. Progress and completion pair the ping fixed at construction
 * with the current bit rate.
 */
package app.speedtest

import app.transferrate.BitsPerSecond
import app.transferrate.GigabytesPerSecond
import app.transferrate.KilobytesPerSecond
import app.transferrate.MegabytesPerSecond
import app.units.toTransferRate
import app.vpn.ConnectedServerState
import app.util.AppUtils
import fr.bmartel.speedtest.SpeedTestReport
import fr.bmartel.speedtest.inter.ISpeedTestListener

/** Publishes speed test progress, results and errors to the controller's state and analytics. */
class SpeedTestReporter(
    val owner: SpeedTestController,
    val ping: Int
) : ISpeedTestListener {
    fun reportSpeed(result: SpeedTestReport) {
        // The bit rate is truncated to a whole Long before it is converted.
        val speed = result.transferRateBit.toLong().toTransferRate(isSi = true)
        owner.state.value = SpeedTestCompleted(ping, speed)

        // The server label reads serverId;city (ip) when the settings state is a
        // ConnectedServerState, and no_server otherwise.
        val detail = owner.settingsClient.state.value
        val server =
            if (detail is ConnectedServerState) {
                val info = detail.server.info
                "${info.serverId};${info.city} (${info.ip})"
            } else "no_server"

        // The speed is logged with two decimals in the default locale, followed by a unit chosen
        // from the rate's subtype; for example, 12.346 megabytes per second logs as 12.35 MB/s.
        owner.analytics.logEvent(
            "speedtest_finished",
            Pair("vpn_server", server),
            Pair("speed", "%.2f %s".format(speed.amount(), when (speed) {
                    is BitsPerSecond -> "Bit/s"
                    is KilobytesPerSecond -> "KB/s"
                    is MegabytesPerSecond -> "MB/s"
                    is GigabytesPerSecond -> "GB/s"
            }))
        )
    }

    fun reportError(speedTestError: SpeedTestError, errorMessage: String) {
        AppUtils.logMessage("error=${speedTestError}; msg=${errorMessage}")
        // SpeedTestFailed replaces any progress state. Only the message goes to analytics, not the
        // error kind.
        owner.state.value = SpeedTestFailed
        owner.analytics.logEvent("speedtest_failed", Pair("reason", errorMessage))
    }

    fun reportProgress(result: SpeedTestReport) {
        owner.state.value = SpeedTestProgress(ping, result.transferRateBit.toLong().toTransferRate(isSi = true))
    }

    override fun onCompletion(report: SpeedTestReport) = reportSpeed(report)

    /**
     * percent is dropped; only the report's rate reaches the state.
     */
    override fun onProgress(percent: Float, report: SpeedTestReport) = reportProgress(report)

    override fun onError(speedTestError: SpeedTestError, errorMessage: String) =
        reportError(speedTestError, errorMessage)

}
