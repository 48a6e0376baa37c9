package h0

import androidx.compose.ui.graphics.Color

/** Packed colour constants: [f] transparent. */
object s_2 {
    @JvmField
    val f: Long = Color.Transparent.value.toLong()

    /** The colour of packed [value]. */
    operator fun invoke(value: Long): Color = Color(value.toULong())
}
