package common

/** `coerceAtMost` on floats. */
object Utils {
    @JvmStatic
    fun coerceAtMost(value: Float, max: Float): Float = value.coerceAtMost(max)
}
