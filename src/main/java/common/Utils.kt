/*
 * Static helpers for Java callers: a float upper clamp, and a forwarder to the screen scaffold
 * that passes every argument through unchanged.
 */
package common

/** `coerceAtMost` on floats. */
object Utils {
    /**
     * Returns max when value is greater than it. A NaN value compares false and comes back as NaN.
     */
    @JvmStatic
    fun coerceAtMost(value: Float, max: Float): Float = value.coerceAtMost(max)

    /** The app's screen layout ([app.util.screenScaffold]). */
    @JvmStatic
    fun scaffold(
        horizontal: androidx.compose.ui.Alignment.Horizontal?, topBar: (androidx.compose.runtime.Composer, Int) -> Any?,
        content: (androidx.compose.foundation.layout.ColumnScope, androidx.compose.runtime.Composer, Int) -> Any?,
        composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) = app.util.screenScaffold(horizontal, topBar, content, composer, changed, defaults)
}
