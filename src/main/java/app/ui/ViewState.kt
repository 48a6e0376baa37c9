package app.ui

/** The home screen state: whether the disconnect dialog is shown. */
data class ViewState(val showDisconnectDialog: Boolean = false)
