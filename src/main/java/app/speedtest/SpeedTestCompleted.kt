/*
 * Final speed test state: the ping and the measured download rate.
 */
package app.speedtest

import app.transferrate.TransferRate

data class SpeedTestCompleted(
        val ping: Int,
        val download: TransferRate
): SpeedTestState {
    override fun toString(): String = "Completed(ping=$ping, download=$download)"
}
