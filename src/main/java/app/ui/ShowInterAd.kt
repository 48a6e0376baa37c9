/*
 * Effect asking the screen to show an interstitial ad of this type.
 */
package app.ui

import ads.AdType

data class ShowInterAd(
    val type: AdType
) : ViewEffect()
