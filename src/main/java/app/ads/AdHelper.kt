package app.ads

import android.content.Context
import app.vpn.VpnManager

/** Keeps when the last interstitial around a connect or disconnect was shown. */
class AdHelper(val vpnManager: VpnManager) {
    private val prefs = vpnManager.context.getSharedPreferences("ads", Context.MODE_PRIVATE)

    /**
     * Stores the current time in epoch milliseconds under LAST_SHOWN; apply() writes in the
     * background.
     */
    fun markAdShown() {
        prefs.edit().putLong(LAST_SHOWN, System.currentTimeMillis()).apply()
    }

    companion object {
        const val LAST_SHOWN = "last_ad_shown"
    }
}
