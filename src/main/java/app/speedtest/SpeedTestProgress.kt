/*
 * Intermediate speed test state: the ping and the download rate measured so far.
 */
package app.speedtest

import app.transferrate.TransferRate

data class SpeedTestProgress(
    val ping: Int,
    val download: TransferRate
): SpeedTestState {
    override fun toString(): String = "Progress(ping=$ping, download=$download)"
}
