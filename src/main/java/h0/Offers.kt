package h0

import androidx.compose.ui.graphics.Color

/** Packed colour constants: [f] transparent. */
object s_2 {
    @JvmField
    val f: Long = Color.Transparent.value.toLong()
}
