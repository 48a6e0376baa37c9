package app.helpers

import android.app.Activity
import android.content.Context
import app.review.findActivity

/** Shows errors to the user. */
typealias ErrorReporter = app.review.ErrorReporter

/** Shows [text] as a short toast. */
fun ErrorReporter.report(text: String) = showToast(text)

/** The activity a context belongs to: [app.review.findActivity] under the name some files call. */
object ActivityResolver {
    // @JvmStatic exposes it as a static method; it only delegates to the extension.
    @JvmStatic
    fun findActivity(context: Context): Activity = context.findActivity()
}
