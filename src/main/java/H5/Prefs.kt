package H5

import android.content.SharedPreferences
import app.vpn.VpnManager

/** The VPN manager, as the holder of the app's counters. */
typealias f_2 = VpnManager

/** The preferences with the launch and connect counts. */
fun VpnManager.a(): SharedPreferences = counts
