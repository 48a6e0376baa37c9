package app.navigation

import android.content.Context

/**
 * The ad-block DNS switch, kept in the settings preferences under the key that
 * `SettingsStore.isIgnoreSystemDns` reads when the tunnel starts.
 */
class ScreenStore(context: Context) {
    private val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /**
     * A missing key reads as false.
     */
    fun loadPremium(): Boolean = prefs.getBoolean(KEY, false)

    fun updateConnection(enabled: Boolean) {
        // commit writes to storage synchronously on the calling thread before it returns.
        prefs.edit().putBoolean(KEY, enabled).commit()
    }

    private companion object {
        const val KEY = "ignore_system_dns"
    }
}
