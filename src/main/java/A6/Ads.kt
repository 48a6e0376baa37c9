package A6

import ads.AdController
import ads.AdType

object b_2 {
    /** Loads the interstitial of [type] for the next time. */
    fun J(ads: AdController, type: AdType) = ads.loadInterstitial(type)
}
