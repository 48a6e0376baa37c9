package graphics

import androidx.compose.ui.graphics.Color

/** Equality and text of packed colours, as the `Color` value class gives them. */
object ColorValue {
    /**
     * Equal only when all packed bits match, colour space included, so the same colour in two
     * spaces is unequal.
     */
    @JvmStatic
    fun equalsValue(first: Long, second: Long): Boolean = Color(first.toULong()) == Color(second.toULong())

    @JvmStatic
    fun toStringValue(value: Long): String = Color(value.toULong()).toString()

    /** The packed colour with its alpha replaced. */
    @JvmStatic
    fun withAlpha(value: Long, alpha: Float): Long = Color(value.toULong()).copy(alpha = alpha).value.toLong()

    /** The `Color` of a packed value. */
    operator fun invoke(value: Long): Color = Color(value.toULong())
}
