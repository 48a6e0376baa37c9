package util

import android.util.Log

/** Logging helpers of the billing code. */
object UtilRepositoryImpl {
    /**
     * Every message goes out at error level under one fixed tag, so filtering needs only that tag.
     */
    fun logError(message: String) {
        Log.e("NanoVPN", message)
    }
}
