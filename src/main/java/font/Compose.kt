package font

import androidx.compose.ui.text.font.Font

/** The weights of `FontWeight.Companion` as static fields. */
object FontWeight {
    /**
     * Medium is weight 500, SemiBold 600 and Bold 700; the upper-case fields below are the same
     * instances.
     */
    @JvmField val medium = androidx.compose.ui.text.font.FontWeight.Medium
    @JvmField val semiBold = androidx.compose.ui.text.font.FontWeight.SemiBold
    @JvmField val bold = androidx.compose.ui.text.font.FontWeight.Bold

    // The same weights under the names the paywall uses.
    @JvmField val MEDIUM = medium
    @JvmField val SEMI_BOLD = semiBold
    @JvmField val BOLD = bold
}

/** `FontFamily(fonts)` as Java code builds it. */
class FontFamily(fonts: List<Font>) {
    /**
     * An empty [fonts] list fails, because FontFamily needs at least one font.
     */
    @JvmField
    val family: androidx.compose.ui.text.font.FontFamily = androidx.compose.ui.text.font.FontFamily(fonts)
}
