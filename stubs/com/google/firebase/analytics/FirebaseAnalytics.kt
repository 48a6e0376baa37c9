// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): keeps each event it is
// sent, in order, and writes it to the log; nothing leaves the device.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import java.util.Collections

class FirebaseAnalytics private constructor() {

    /** One event as it was sent: its name and a copy of its parameters (null when none). */
    data class LoggedEvent(val name: String, val params: Bundle?)

    private val logged = Collections.synchronizedList(mutableListOf<LoggedEvent>())

    /** The events sent so far, oldest first. */
    val loggedEvents: List<LoggedEvent>
        get() = synchronized(logged) { logged.toList() }

    fun logEvent(name: String, params: Bundle?) {
        logged.add(LoggedEvent(name, params?.let { Bundle(it) }))
        Log.i("FirebaseAnalytics", "logEvent $name $params")
    }

    object Event {
        const val SCREEN_VIEW = "screen_view"
    }

    object Param {
        const val SCREEN_NAME = "screen_name"
        const val SCREEN_CLASS = "screen_class"
    }

    companion object {
        @Volatile
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance ?: synchronized(this) {
            instance ?: FirebaseAnalytics().also { instance = it }
        }
    }
}
