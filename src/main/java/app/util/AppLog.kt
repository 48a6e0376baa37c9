package app.util

import android.util.Log

fun logInfo(msg: String) {
    Log.i("NanoVPN", msg)
}

/** The app's helpers that its files call as `AppUtils.*`; `logMessage` is `logInfo` under its other name. */
object AppUtils {
    @JvmStatic
    fun logMessage(msg: String) = logInfo(msg)
}
