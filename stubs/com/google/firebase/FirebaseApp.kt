// Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-common): the default app
// holds the application context and the services asked of it; nothing is sent anywhere.
package com.google.firebase

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.ConcurrentHashMap

class FirebaseApp private constructor(context: Context) {
    val applicationContext: Context = context.applicationContext ?: context

    private val components = ConcurrentHashMap<Class<*>, Any>()

    /** The service of the given type, made on first use; null for a type this app has not. */
    fun <T : Any> get(type: Class<T>): T? {
        val component = when (type) {
            FirebaseCrashlytics::class.java -> components.getOrPut(type) { FirebaseCrashlytics() }
            else -> null
        }
        return type.cast(component)
    }

    companion object {
        @Volatile
        private var default: FirebaseApp? = null

        /** Makes the default app once; later calls return it. */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? = synchronized(this) {
            default ?: FirebaseApp(context).also { default = it }
        }

        @JvmStatic
        fun getInstance(): FirebaseApp = default ?: throw IllegalStateException(
            "Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first."
        )
    }
}
