/*
 * Runs as a CoroutineScope extension, so isActive and delay follow the launching job and
 * cancelling that job ends the loop. Each tick takes the difference of the UID's byte counters
 * against the previous tick.
 */
package app.vpn

import android.net.TrafficStats
import connection.TrafficSnapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Samples the app's traffic counters once per second and publishes the rates to the listener
class TrafficPollingJob(private val uid: Int, private val manager: VpnManager) {

  private var baseRxBytes = 0L
  private var baseTxBytes = 0L
  private var totalRxBytes = 0L

  suspend fun CoroutineScope.poll() {
    baseRxBytes = TrafficStats.getUidRxBytes(uid)
    baseTxBytes = TrafficStats.getUidTxBytes(uid)
    totalRxBytes = 0L

    while (isActive) {
      delay(1_000)
      val rxBytes = TrafficStats.getUidRxBytes(uid)
      val txBytes = TrafficStats.getUidTxBytes(uid)
      // A counter that drops, for example from 5000 to 0, gives 0 instead of a negative rate.
      val currRxBytes = (rxBytes - baseRxBytes).coerceAtLeast(0)
      val currTxBytes = (txBytes - baseTxBytes).coerceAtLeast(0)

      totalRxBytes += currRxBytes
      manager.listener?.let {
        // Multiplying and dividing by 1000 leaves the count unchanged, so the rate is the bytes of
        // one roughly one-second interval.
        val rxBps = (currRxBytes * 1000) / 1000
        val txBps = (currTxBytes * 1000) / 1000

        val rateRx = q2.ScreenHelpers.formatBytes(rxBps, true)
        val rateTx = q2.ScreenHelpers.formatBytes(txBps, true)
        val rateTotal = q2.ScreenHelpers.formatBytes(totalRxBytes, false)

        it.trafficStats.value =
            TrafficSnapshot(
                System.currentTimeMillis() - it.connectedAt,
                rateTotal,
                rateRx,
                rateTx,
            )
      }

      // The baseline moves every tick, even without a listener, so each difference covers only one
      // interval.
      baseRxBytes = rxBytes
      baseTxBytes = txBytes
    }
  }
}
