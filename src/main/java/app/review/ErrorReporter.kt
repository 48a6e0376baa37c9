/*
 * Shows a short toast with the given text on its context.
 */
package app.review

import android.content.Context
import android.widget.Toast

class ErrorReporter(private val ctx: Context) {
    fun showToast(text: String) {
        Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show()
    }
}
