package B5

import ads.AdController
import ads.AdType
import app.ads.AdHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * The callback of a shown interstitial: while it is on screen no app-open ad shows; once it is
 * dismissed (or fails to show) it is dropped, the next one loads, [rule] keeps the time and
 * [afterAd] goes on with what the ad was placed before.
 */
class InterstitialCallback(private val ads: AdController, private val type: AdType, private val afterAd: () -> Unit, private val rule: AdHelper) :
    FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        // The flag stays true until a dismissal or a failure to show clears it.
        ads.showingAd = true
    }

    override fun onAdDismissedFullScreenContent() {
        ads.showingAd = false
        // The used ad is removed before the next one for the same type loads.
        ads.interstitialAds.remove(type)
        rule.markAdShown()
        ads.loadInterstitial(type)
        afterAd()
    }

    /**
     * A failure takes the dismissal path, so afterAd still runs.
     */
    override fun onAdFailedToShowFullScreenContent(error: AdError) = onAdDismissedFullScreenContent()
}
