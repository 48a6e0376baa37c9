package app.navigation

/** What the ad-block screen asks of [ScreenViewModel]. */
sealed class ScreenEvent {
    data class ToggleConnection(val enabled: Boolean) : ScreenEvent()
    data object LoadingDismissed : ScreenEvent()
}

/** Effect of [ScreenViewModel]: open the premium offers. */
class OpenPremium {
    /**
     * Any two OpenPremium instances are equal, and the constant hash keeps hashCode consistent
     * with that.
     */
    override fun equals(other: Any?) = other is OpenPremium

    override fun hashCode() = 0
}
