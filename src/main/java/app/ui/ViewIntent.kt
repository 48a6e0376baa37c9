package app.ui

/** What the home screen asks of [VpnViewModel]. */
abstract class ViewIntent {
    /** The connect button was pressed with the VPN permission in place. */
    data object Ready : ViewIntent()

    /**
     * ViewIntent is abstract, not sealed, so AvailabilityChanged can extend it from another file;
     * a when over intents needs an else.
     */
    sealed class Ad : ViewIntent() {
        data object Dismiss : Ad()
    }

    /** The disconnect dialog's buttons. */
    sealed class Dialog : ViewIntent() {
        data object Dismiss : Dialog()
        data object OK : Dialog()
    }
}

/** The result of a permission request, forwarded to the view model. */
data class AvailabilityChanged(val available: Boolean) : ViewIntent()
