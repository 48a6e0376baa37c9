package fonts

/** The font weights the screens name. */
object FontWeight {
    @JvmField val MEDIUM = androidx.compose.ui.text.font.FontWeight.Medium
    @JvmField val SEMI_BOLD = androidx.compose.ui.text.font.FontWeight.SemiBold
    @JvmField val BOLD = androidx.compose.ui.text.font.FontWeight.Bold
}
