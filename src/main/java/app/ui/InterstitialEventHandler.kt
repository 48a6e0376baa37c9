/*
 * Turns each ViewEffect into a UI reaction: four error effects set their MutableState flag to true
 * (never cleared here), the rate effect launches a review coroutine, navigation effects call
 * onEvent with a screen, and an interstitial request either shows a cached ad or continues through
 * afterAd.
 */
package app.ui

import ads.AdController
import androidx.compose.runtime.MutableState
import app.nav.HomeScreen
import app.nav.ServersScreen
import app.review.ReviewRequester
import app.review.findActivity
import app.util.AppUtils
import app.vpn.VpnManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import android.content.Context

// Reacts to each collected event: raises state flags, navigates, or shows an interstitial ad before continuing.
class InterstitialEventHandler(private val reviewRequester: ReviewRequester, private val onEvent: (Any) -> Unit, private val adManager: AdController, private val context: Context, private val vpnViewModel: VpnViewModel, private val serverUnavailable: MutableState<Boolean>, private val noNetwork: MutableState<Boolean>, private val timeout: MutableState<Boolean>, private val failed: MutableState<Boolean>) :
    suspend (ViewEffect) -> Unit {

    /**
     * First match wins, so Dialog.Dismiss is caught by equality here and never reaches the is
     * ViewEffect.Dialog branch below that navigates home.
     */
    override suspend fun invoke(event: ViewEffect) {
        if (event == ViewEffect.ServerUnavailable) serverUnavailable.value = true
        else if (event == ViewEffect.NoNetwork) noNetwork.value = true
        else if (event == ViewEffect.ConnectTimeout) timeout.value = true
        else if (event == ViewEffect.Dialog.Dismiss) failed.value = true
        else if (event == ViewEffect.ShowRateDialog) {
            reviewRequester.scope.launch(Dispatchers.IO, block = j6.ReviewRequest(reviewRequester, null))
        }
        else {
            // Any effect matching no branch throws NoWhenBranchMatchedException, which escapes
            // invoke and ends the collect that calls it.
            when (event) {
                is ViewEffect.Navigate -> onEvent(ServersScreen.servers)
                is ViewEffect.Dialog -> onEvent(HomeScreen.home)
                is ShowInterAd -> {
                    val activity = context.findActivity()
                    val adPlacement = event.type
                    val afterAd = T5.AfterInterstitial(3, vpnViewModel, event)
                    // LAUNCH_COUNT reads as 1 when unset, which fails the > 1 test, so a first
                    // launch shows no ad unless the setting allows it; a count of 2 passes.
                    val rule = vpnViewModel.adHelper
                    // The ad is only shown after the first launch, unless the rule forces it.
                    if (adManager.ready && (rule.vpnManager.counts.getInt(VpnManager.LAUNCH_COUNT, 1) > 1 || S1.AdSettings.interstitialsFromFirstLaunch)) {
                        // With no cached ad for this placement, a load starts and the flow
                        // continues at once through afterAd.
                        val interstitialAd = adManager.interstitialAds.get(adPlacement)
                        if (interstitialAd == null) {
                            adManager.loadInterstitial(adPlacement)
                            afterAd.invoke()
                        } else {
                            // The callback is attached before show and receives afterAd, which is
                            // not invoked in this branch.
                            interstitialAd.setFullScreenContentCallback(B5.InterstitialCallback(adManager, adPlacement, afterAd, rule))
                            val adTypeName = "[Inter] Show " + adPlacement::class.simpleName
                            AppUtils.logMessage(adTypeName)
                            interstitialAd.show(activity)
                        }
                    } else afterAd.invoke()
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
