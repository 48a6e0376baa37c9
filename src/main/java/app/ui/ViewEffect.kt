/*
 * Every effect is a singleton object except Navigate, which carries data.
 */
package app.ui

import app.nav.Screen

/** One-shot effects of [VpnViewModel] for the home screen. */
sealed class ViewEffect {
    data object ShowRateDialog : ViewEffect()
    /**
     * It holds the screen the home route should open.
     */
    data class Navigate(val screen: Screen) : ViewEffect()
    data object ServerUnavailable : ViewEffect()
    data object NoNetwork : ViewEffect()
    data object ConnectTimeout : ViewEffect()

    /**
     * The only dialog effect is Dismiss.
     */
    sealed class Dialog : ViewEffect() {
        data object Dismiss : Dialog()
    }
}
