package app.helpers

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** Shows errors to the user. */
typealias ErrorReporter = app.review.ErrorReporter

/** Shows [text] as a short toast. */
fun ErrorReporter.report(text: String) = showToast(text)

/** The activity a context belongs to. */
object ActivityResolver {
    @JvmStatic
    fun findActivity(context: Context): Activity {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        throw IllegalStateException("No activity for $context")
    }
}
