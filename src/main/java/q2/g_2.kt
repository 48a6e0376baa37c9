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
}
