package services

import ads.AdController
import ads.AdType
import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdControllerTest {
    @Test
    fun requestedInterstitialIsDismissedAtOnceAndSkipFlagsLastOneShow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ads = AdController(activity)
        ads.initializeAds()
        assertTrue(ads.ready)
        assertEquals(false, ads.loadingStates[AdType.Connect])

        var dismissed = 0
        ads.showInterstitial(activity, AdType.Connect) { dismissed++ }
        assertEquals(1, dismissed)
        assertFalse(ads.showingAd)
        assertTrue(ads.interstitialAds.isEmpty())

        // A skip flag is spent by the next foreground show, whether an ad was there or not.
        ads.skipNextShow = true
        ads.loadingStateFlag = true
        ads.showAppOpenAd(activity)
        assertFalse(ads.skipNextShow)
        assertFalse(ads.loadingStateFlag)
        assertFalse(ads.showingAd)
    }
}
