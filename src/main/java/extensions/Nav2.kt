/*
 * Finds the Activity behind a Context by walking its chain of wrapped base contexts.
 */
package extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity [context] belongs to, unwrapping context wrappers. */
fun findActivity(context: Context): Activity {
    var current = context
    // A context that is not a ContextWrapper ends the walk, since it has no base context to step
    // to.
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    // Reached only when the chain ends without meeting an Activity.
    throw IllegalStateException("No activity in the context chain")
}
