package app.ui

/** showAd is true while the disconnect dialog is shown. */
data class ViewState(val showAd: Boolean = false)
