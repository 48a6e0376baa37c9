package screens

/** The back bar of the connection report: the shared top bar of the simple screens. */
typealias NavBackBar = topbar.BackBarContent
