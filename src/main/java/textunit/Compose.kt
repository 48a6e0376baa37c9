package textunit

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** `n.sp` as a packed `TextUnit` value (unit type in the high bits, float bits low), and back. */
object TextUnits {
    /**
     * Example: sp(14) gives 0x141600000, the unit tag 1 above 0x41600000, the float bits of 14f.
     */
    @JvmStatic
    fun sp(value: Int): Long = 0x100000000L or (value.toFloat().toRawBits().toLong() and 0xffffffffL)

    /** The `TextUnit` of a packed value: 0 is unspecified, the high bits tell sp from em. */
    @JvmStatic
    fun unpack(packed: Long): TextUnit {
        // The low 32 bits hold the float value.
        val value = Float.fromBits((packed and 0xffffffffL).toInt())
        // Only bits 32 to 39 are read as the unit: 1 is sp, 2 is em, and anything else, 0
        // included, is unspecified.
        return when (packed and 0xff00000000L) {
            0x100000000L -> value.sp
            0x200000000L -> value.em
            else -> TextUnit.Unspecified
        }
    }
}
