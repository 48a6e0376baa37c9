package app.ui

import B5.b
import B5.c
import B5.g
import H5.a
import O.Y_2
import O.setValue
import j6.a

import android.content.Context

import com.google.android.gms.ads.interstitial.InterstitialAd

// Reacts to each collected event: raises state flags, navigates, or shows an interstitial ad before continuing.
class InterstitialEventHandler(private val viewModel: j6.g_2, private val onEvent: (Any) -> Unit, private val adManager: B5.f_2, private val context: Context, private val adConfig: O_2, private val loadingState: Y_2<Boolean>, private val rewardState: Y_2<Boolean>, private val errorState: Y_2<Boolean>, private val closedState: Y_2<Boolean>) :
    suspend (l_2) -> Unit {

    override suspend fun invoke(event: l_2) {
        if (event == c_2) loadingState.setValue(true)
        else if (event == d_2) rewardState.setValue(true)
        else if (event == e_2) errorState.setValue(true)
        else if (event == f_2) closedState.setValue(true)
        else if (event == k_2) {
            val vM = viewModel
            i5.D_2.A(vM.a, p5.d_2.k, null, j6.ReviewRequest(vM, null), 2)
        }
        else {
            val k = onEvent
            when (event) {
                is h_2 -> k(W5.ServersTarget.screen)
                is i -> k(W5.HomeTarget.screen)
                is j_2 -> {
                    val activity = j6.ActivityLookup.findActivity(context)
                    val adPlacement = event.a
                    val config = adConfig
                    val afterAd = T5.AfterInterstitial(3, config, event)
                    val ads = adManager as B5.o
                    // The rule object supplies both the preferences used for the launch check and
                    // the callback attached to the ad.
                    val rule = config.l
                    // The ad is only shown after the first launch, unless the rule forces it.
                    if (ads.b() && ((rule.i_2 as H5.f_2).a().getInt("launch_count", 1) > 1 || S1.k_2.j)) {
                        val interstitialAd = ads.g.get(adPlacement) as InterstitialAd?
                        if (interstitialAd == null) {
                            A6.b_2.J(ads, adPlacement)
                            afterAd.invoke()
                        } else {
                            // The callback is set before show so that afterAd still runs once the
                            // ad is dismissed.
                            interstitialAd.setFullScreenContentCallback(B5.InterstitialCallback(ads, adPlacement, afterAd, rule))
                            val adTypeName = y1.a_2.h("[Inter] Show ", adPlacement::class.simpleName)
                            ads.c.a(adTypeName)
                            interstitialAd.show(activity)
                        }
                    } else afterAd.invoke()
                }
                else -> throw F0.e_2()
            }
        }
    }
}
