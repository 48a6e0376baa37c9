package B5

import ads.AdController
import ads.AdType
import app.ads.AdHelper
import app.util.AppUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

/** The ad manager. */
typealias f_2 = AdController
typealias o = AdController

/** True once the ads SDK is ready to show ads. */
fun AdController.b(): Boolean = ready

/** The loaded interstitials by placement. */
val AdController.g: MutableMap<AdType, InterstitialAd> get() = interstitialAds

/** The ads log. */
val AdController.c: Logger get() = Logger

object Logger {
    fun a(message: String) = AppUtils.logMessage(message)
}

/**
 * The callback of a shown interstitial: while it is on screen no app-open ad shows; once it is
 * dismissed (or fails to show) it is dropped, the next one loads, [rule] keeps the time and
 * [afterAd] goes on with what the ad was placed before.
 */
class InterstitialCallback(private val ads: AdController, private val type: AdType, private val afterAd: () -> Unit, private val rule: AdHelper) :
    FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        ads.showingAd = true
    }

    override fun onAdDismissedFullScreenContent() {
        ads.showingAd = false
        ads.interstitialAds.remove(type)
        rule.markAdShown()
        ads.loadInterstitial(type)
        afterAd()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) = onAdDismissedFullScreenContent()
}
