package painter

/** A Compose `Painter`. */
typealias ImagePainter = androidx.compose.ui.graphics.painter.Painter
