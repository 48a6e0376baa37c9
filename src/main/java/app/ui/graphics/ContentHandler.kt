package app.ui.graphics

/** A button's icon. */
typealias ContentHandler = androidx.compose.ui.graphics.painter.Painter
