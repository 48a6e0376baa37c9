/*
 * Lazily builds one shared FirebaseAnalytics from the default FirebaseApp's context, for both Java
 * and Kotlin callers.
 */
package app.analytics2

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticsHolder {
    @JvmField
    @Volatile
    var analytics: FirebaseAnalytics? = null

    @JvmField
    val lock = Any()

    // Creates the instance only once, using double-checked locking.
    @JvmStatic
    fun getAnalytics(): FirebaseAnalytics {
        if (analytics == null) {
            synchronized(lock) {
                // This is checked again under the lock so that a thread that waited here does not
                // replace an instance another thread has just built.
                if (analytics == null) {
                    val app = FirebaseApp.getInstance()
                    analytics = FirebaseAnalytics.getInstance(app.applicationContext)
                }
            }
        }

        return analytics!!
    }
}
