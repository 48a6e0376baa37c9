/*
 * Builds Compose text styles from arguments passed as packed Longs plus a mask of bits; a set bit
 * means that argument is ignored and the base value is kept.
 */
package text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import textunit.TextUnits

/**
 * `TextStyle(...)` with its defaults mask as Java code calls it: an argument counts only where its
 * bit of [mask] is clear (bit 0 color, 1 fontSize, 2 fontWeight, 5 fontFamily, 7 letterSpacing,
 * 11 background, 17 lineHeight).
 */
class TextStyle(
    color: Long,
    fontSize: Long,
    fontWeight: FontWeight?,
    fontFamily: font.FontFamily?,
    letterSpacing: Long,
    background: Long,
    lineHeight: Long,
    mask: Int,
) {
    /**
     * Starts from a default TextStyle(), so each masked field stays at its default; for example,
     * mask 2 keeps fontSize unspecified while colour, weight and the other fields come from the
     * arguments. Sizes are unpacked by TextUnits.unpack, and colours are read as packed Color
     * bits.
     */
    @JvmField
    val style: androidx.compose.ui.text.TextStyle = androidx.compose.ui.text.TextStyle().let { base ->
        base.copy(
            color = if (mask and 1 == 0) Color(color.toULong()) else base.color,
            fontSize = if (mask and 2 == 0) TextUnits.unpack(fontSize) else base.fontSize,
            fontWeight = if (mask and 4 == 0) fontWeight else base.fontWeight,
            fontFamily = if (mask and 0x20 == 0) fontFamily?.family else base.fontFamily,
            letterSpacing = if (mask and 0x80 == 0) TextUnits.unpack(letterSpacing) else base.letterSpacing,
            background = if (mask and 0x800 == 0) Color(background.toULong()) else base.background,
            lineHeight = if (mask and 0x20000 == 0) TextUnits.unpack(lineHeight) else base.lineHeight,
        )
    }

    companion object {
        /** `style.copy(...)` with the same mask rule as the constructor. */
        @JvmStatic
        fun copyWith(
            style: TextStyle,
            color: Long,
            fontSize: Long,
            fontWeight: FontWeight?,
            lineHeight: Long,
            fontFamily: font.FontFamily?,
            mask: Int,
        ): androidx.compose.ui.text.TextStyle {
            // Here the base is the given style, so set bits keep that style's values rather than
            // defaults, and letterSpacing and background always stay as they were.
            val base = style.style
            return base.copy(
                color = if (mask and 1 == 0) Color(color.toULong()) else base.color,
                fontSize = if (mask and 2 == 0) TextUnits.unpack(fontSize) else base.fontSize,
                fontWeight = if (mask and 4 == 0) fontWeight else base.fontWeight,
                fontFamily = if (mask and 0x20 == 0) fontFamily?.family else base.fontFamily,
                lineHeight = if (mask and 0x20000 == 0) TextUnits.unpack(lineHeight) else base.lineHeight,
            )
        }
    }
}
