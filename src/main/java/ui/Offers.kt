package ui

import androidx.compose.ui.Alignment

typealias Modifier = androidx.compose.ui.Modifier

/** The empty modifier. */
object BaseModifier {
    /**
     * INSTANCE and instance are the same empty Modifier, so Java callers may use either name.
     */
    @JvmField
    val INSTANCE: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier

    @JvmField
    val instance: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
}

/** The alignments the screens name. */
object Alignments {
    /**
     * Each field holds the library value itself, so comparing with the library constant gives
     * true.
     */
    @JvmField val topStart: Alignment = Alignment.TopStart
    @JvmField val center: Alignment = Alignment.Center
    @JvmField val top: Alignment.Vertical = Alignment.Top
    @JvmField val start: Alignment.Horizontal = Alignment.Start
    @JvmField val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
}

/** Window-inset side selection. */
object Modifiers {
    /** The insets padding applied later covers all sides, so the side selection leaves [modifier] as it is. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun withSides(modifier: androidx.compose.ui.Modifier, sides: layout.InsetSides): androidx.compose.ui.Modifier = modifier
}
