/*
 * Tests AdController in a Robolectric activity. The first test joins a VpnChain over the local
 * server, a VpnViewModel, an InterstitialEventHandler and a fake loaded interstitial. It checks
 * that no ad shows on the first counted launch, that the ad shows on the second, and that the
 * connect only goes on once the ad is dismissed. The second test checks what initializeAds leaves
 * behind and that one foreground show clears both skip flags.
 */
package services

import ads.AdController
import ads.AdType
import android.app.Activity
import androidx.compose.runtime.mutableStateOf
import app.review.ReviewRequester
import app.analytics.FirebaseEventLogger
import app.ui.InterstitialEventHandler
import app.ui.ShowInterAd
import app.ui.ViewEffect
import app.ui.VpnViewModel
import app.vpn.VpnManager
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import servers.VpnChain
import servers.close
import servers.startLocalServer
import viewmodels.Collected
import viewmodels.loopUntil

@RunWith(RobolectricTestRunner::class)
class AdControllerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** A loaded interstitial that counts its shows. */
    private class LoadedAd : InterstitialAd() {
        // The callback is kept so that the test can fire the ad's shown and dismissed events by
        // hand.
        var callback: FullScreenContentCallback? = null
        var shown = 0

        override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {
            this.callback = callback
        }

        override fun show(activity: Activity) {
            // show only counts calls and never fires the callback, so the test drives the ad's
            // lifecycle itself.
            shown++
        }
    }

    @Test
    fun theInterstitialShowsFromTheSecondLaunchAndTheConnectGoesOnOnceItIsDismissed() {
        val server = startLocalServer()
        try {
            val chain = VpnChain(activity)
            // ready is set directly and the fake ad is put in place as already loaded, so no real
            // ad loading takes part.
            val ads = AdController(activity).apply { ready = true }
            val ad = LoadedAd()
            ads.interstitialAds[AdType.Connect] = ad
            val viewModel = VpnViewModel(chain.repository, chain.controller, chain.vpnManager)
            // Collects the view model's effects in order; its job is cancelled at the end of the
            // test.
            val effects = Collected(viewModel.effect)
            // These are the handler's four state flags; the test checks which of them effects set
            // to true.
            val flags = List(4) { mutableStateOf(false) }
            val review = ReviewRequester(CoroutineScope(Dispatchers.IO), activity, ads, FirebaseEventLogger())
            val handler = InterstitialEventHandler(review, {}, ads, activity, viewModel, flags[0], flags[1], flags[2], flags[3])

            // First launch: no ad, the connect goes on at once (and fails: no VPN endpoint answers).
            VpnManager.countLaunch(activity)
            // The handler is a suspending call, so it runs in runBlocking.
            runBlocking { handler(ShowInterAd(AdType.Connect)) }
            loopUntil { effects.values.isNotEmpty() }
            // The connect fails because no VPN endpoint answers, and the only effect is
            // ServerUnavailable.
            assertEquals(listOf<ViewEffect>(ViewEffect.ServerUnavailable), effects.values)
            assertEquals(0, ad.shown)
            // Feeding the effect back into the handler sets only the first flag.
            runBlocking { handler(effects.values[0]) }
            assertEquals(listOf(true, false, false, false), flags.map { it.value })

            // Second launch: the ad shows, and the connect waits for its dismissal.
            VpnManager.countLaunch(activity)
            runBlocking { handler(ShowInterAd(AdType.Connect)) }
            assertEquals(1, ad.shown)
            // The fake's show does not fire the callbacks, so they are called here in the order a
            // real ad would call them.
            ad.callback!!.onAdShowedFullScreenContent()
            assertTrue(ads.showingAd)
            // Only the first effect is there, because the connect is held back while the ad is on
            // screen.
            assertEquals(1, effects.values.size)
            ad.callback!!.onAdDismissedFullScreenContent()
            loopUntil { effects.values.size == 2 }
            assertFalse(ads.showingAd)
            // A dismissed ad is removed from the map, so it cannot be shown a second time.
            assertFalse(ads.interstitialAds.containsKey(AdType.Connect))
            effects.job.cancel()
        } finally {
            server.close()
        }
    }

    @Test
    fun skipFlagsLastOneForegroundShow() {
        val ads = AdController(activity)
        ads.initializeAds()
        assertTrue(ads.ready)
        // After initialization the Connect slot is marked as not loading.
        assertEquals(false, ads.loadingStates[AdType.Connect])

        // A skip flag is spent by the next foreground show, whether an ad was there or not.
        ads.skipNextShow = true
        ads.skipNextShowForConsent = true
        // No app-open ad is loaded, yet the show still clears both flags and leaves showingAd
        // false.
        ads.showAppOpenAd(activity)
        assertFalse(ads.skipNextShow)
        assertFalse(ads.skipNextShowForConsent)
        assertFalse(ads.showingAd)
    }
}
