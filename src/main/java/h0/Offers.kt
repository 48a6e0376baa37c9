package h0

import androidx.compose.ui.graphics.Color

/** Packed colour constants: [transparent]. */
object PackedColors {
    /**
     * Color.Transparent's bits as a Long, the same packed form that ColorValue reads.
     */
    @JvmField
    val transparent: Long = Color.Transparent.value.toLong()
}
