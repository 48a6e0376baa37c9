package app.alretia

import android.content.Context

/**
 * Keeps the split-tunnelling mode in the app's shared preferences; ALLOW_BY_DEFAULT until one is
 * saved.
 */
class SplitTunnelingAppListUpdater(val manager: SplitAppsManager, context: Context) {
    private val preferences = context.getSharedPreferences("split_tunneling", Context.MODE_PRIVATE)

    /**
     * A stored name that matches no mode makes valueOf throw rather than fall back to
     * ALLOW_BY_DEFAULT.
     */
    fun loadMode(): SplitTunnelingMode =
        preferences.getString(KEY_MODE, null)?.let { SplitTunnelingMode.valueOf(it) }
            ?: SplitTunnelingMode.ALLOW_BY_DEFAULT

    fun saveMode(mode: SplitTunnelingMode) {
        // commit() writes synchronously and returns only after the write.
        preferences.edit().putString(KEY_MODE, mode.name).commit()
    }

    private companion object {
        const val KEY_MODE = "mode"
    }
}
