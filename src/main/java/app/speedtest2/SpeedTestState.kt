/*
 * Holds the latest speed-test result and the server from the connection state, or null when there
 * is none.
 */
package app.speedtest2

import app.speedtest.SpeedTestResult
import app.vpn.servers.OutlineVpnServer

data class SpeedTestState(
    val result: SpeedTestResult,
    val server: OutlineVpnServer?
)
