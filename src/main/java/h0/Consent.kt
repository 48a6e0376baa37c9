package h0

/** A shape. */
typealias K_2 = androidx.compose.ui.graphics.Shape
