package split.ui

import app.alretia.SplitAppInfo

/**
 * Inclusion of an application in the split tunnel group.
 * @property app application.
 * @property allowed application inclusion.
 */
data class AppModeChanged(val app: SplitAppInfo, val allowed: Boolean) : SplitEvent()
