package settings

import android.content.Context

/**
 * The app's settings in shared preferences: the chosen server and the ad-block DNS switch.
 */
class SettingsStore(context: Context) {
    /**
     * MODE_PRIVATE keeps the file readable by this app only.
     */
    private val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /** The id of the server the user chose last, or null. */
    fun loadSettingsServerId(): Int? =
        if (prefs.contains("server_id")) prefs.getInt("server_id", 0) else null

    /**
     * Null removes the key, so loadSettingsServerId returns null again instead of 0.
     */
    fun saveServerSelection(id: Int?) {
        val editor = prefs.edit()
        if (id == null) editor.remove("server_id") else editor.putInt("server_id", id)
        // commit writes synchronously, so the choice is stored when this returns.
        editor.commit()
    }

    fun isIgnoreSystemDns(): Boolean = prefs.getBoolean("ignore_system_dns", false)
}
