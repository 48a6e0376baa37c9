package app.ui

/** The connect button's state, as [ConnectingContent] reads it. */
typealias ConnectionStatus = home.ConnectButtonState
