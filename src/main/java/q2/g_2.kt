package q2

/** Merged helpers under their lowered names; `o` formats a byte count, or a rate when [perSecond]. */
object g_2 {
    @JvmStatic
    fun o(bytes: Long, perSecond: Boolean): String {
        val units = listOf("B", "KB", "MB", "GB", "TB")
        var value = bytes.toDouble()
        var unit = 0
        while (value >= 1024 && unit < units.lastIndex) {
            value /= 1024
            unit++
        }
        val amount = if (unit == 0) "%.0f".format(value) else "%.1f".format(value)
        return "$amount ${units[unit]}" + if (perSecond) "/s" else ""
    }

    /** `coerceAtMost` on floats. */
    @JvmStatic
    fun p(value: Float, max: Float): Float = value.coerceAtMost(max)

    /** The app's screen layout ([app.util.screenScaffold]). */
    @JvmStatic
    fun a(
        horizontal: androidx.compose.ui.Alignment.Horizontal?, topBar: (androidx.compose.runtime.Composer, Int) -> Any?,
        content: (androidx.compose.foundation.layout.ColumnScope, androidx.compose.runtime.Composer, Int) -> Any?,
        composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) = app.util.screenScaffold(horizontal, topBar, content, composer, changed, defaults)
}
