package app.review

import androidx.compose.runtime.staticCompositionLocalOf
import ads.SharedAction

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Shared static composition local whose default is a SharedAction built with 13.
 */
val lazyCache= staticCompositionLocalOf(SharedAction(13))

// Walks the ContextWrapper chain until an Activity is found.
fun Context.findActivity(): Activity {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> {
            // Reached when the chain ends at a context that is neither an Activity nor a wrapper.
            throw Exception("Cannot find activity")
        }
    }
}
