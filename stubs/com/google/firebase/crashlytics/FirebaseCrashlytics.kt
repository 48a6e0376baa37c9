// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): keeps the non-fatal
// exceptions it is sent and writes them to the log; no report is uploaded.
package com.google.firebase.crashlytics

import android.util.Log
import com.google.firebase.FirebaseApp
import java.util.Collections

class FirebaseCrashlytics internal constructor() {
    private val recorded = Collections.synchronizedList(mutableListOf<Throwable>())

    /** The exceptions recorded so far, oldest first. */
    val recordedExceptions: List<Throwable>
        get() = synchronized(recorded) { recorded.toList() }

    fun recordException(throwable: Throwable) {
        recorded.add(throwable)
        Log.w("FirebaseCrashlytics", "Non-fatal exception recorded", throwable)
    }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseCrashlytics =
            FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
    }
}
