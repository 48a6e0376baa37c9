package unit

/** A `Dp` as Java code builds it; [value] is the size in dp. */
class Dp(@JvmField val value: Float) {
    companion object {
        /**
         * Equality and text follow the library Dp, so Java callers get the same results as Kotlin
         * code.
         */
        @JvmStatic
        fun equalsValue(first: Float, second: Float): Boolean =
            androidx.compose.ui.unit.Dp(first) == androidx.compose.ui.unit.Dp(second)

        /**
         * For 16f this gives "16.0.dp".
         */
        @JvmStatic
        fun toStringValue(value: Float): String = androidx.compose.ui.unit.Dp(value).toString()
    }
}
