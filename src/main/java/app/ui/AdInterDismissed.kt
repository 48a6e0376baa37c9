/*
 * Intent reporting that an interstitial ad of a given type was closed.
 */
package app.ui

import ads.AdType

data class AdInterDismissed(val type: AdType) : ViewIntent()
