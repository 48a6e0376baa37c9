package app.navigation

/** The ad-block screen: connected is the switch, loading is raised until the reconnect note is dismissed. */
data class ScreenUiState(val connected: Boolean, val loading: Boolean) {
    /** The switch's checked value. */
    val enabled: Boolean
        get() = connected
}
