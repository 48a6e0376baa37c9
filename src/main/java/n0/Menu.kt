package n0

/** A vector image. */
typealias e_2 = androidx.compose.ui.graphics.vector.ImageVector
