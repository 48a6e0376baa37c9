package ads

import android.app.Activity
import android.content.Context
import app.util.AppUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * Other code names this class AdManager; it is the same class.
 */
typealias AdManager = AdController

/**
 * Loads and shows the app's full-screen ads: an interstitial per [AdType] (shown by
 * InterstitialEventHandler) and the app-open ad.
 */
class AdController(private val context: Context) {
    /** True while an ad of that type is loading. */
    val loadingStates = mutableMapOf<AdType, Boolean>()
    /**
     * This map holds at most one loaded interstitial per type, because loadInterstitial skips a
     * type that already has one.
     */
    val interstitialAds = mutableMapOf<AdType, InterstitialAd>()
    val nativeAds = mutableMapOf<AdType, NativeAd>()
    val rewardedAds = mutableMapOf<AdType, RewardedAd>()
    var appOpenAd: AppOpenAd? = null

    /** True while a full-screen ad is on screen. */
    var showingAd = false

    /** True once the ads SDK has initialized. */
    var ready = false

    /** Set before the app opens a screen of its own (review, permission); the next app-open ad is skipped. */
    var skipNextShow = false

    /** Set before the VPN consent screen opens; the return from it shows no app-open ad. */
    var skipNextShowForConsent = false

    /** The event targets and kinds attached by ProxyManager. */
    val attached = mutableSetOf<Enum<*>>()

    fun initializeAds() {
        // Loads start only in the init callback, so no request goes out before the SDK is ready.
        MobileAds.initialize(context) {
            ready = true
            loadInterstitial(AdType.Connect)
            loadInterstitial(AdType.Disconnect)
            loadAppOpenAd()
        }
    }

    fun loadInterstitial(type: AdType) {
        // This blocks a second request while one is in flight or an ad is held. A failed load
        // clears the flag, so the next call retries.
        if (loadingStates[type] == true || interstitialAds.containsKey(type)) return
        loadingStates[type] = true
        InterstitialAd.load(context, AD_UNIT_ID, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                loadingStates[type] = false
                interstitialAds[type] = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                loadingStates[type] = false
                AppUtils.logMessage("[Inter] $type not loaded: $error")
            }
        })
    }

    fun loadAppOpenAd() {
        // Only one app-open ad is held at a time.
        if (appOpenAd != null) return
        AppOpenAd.load(context, AD_UNIT_ID, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                AppUtils.logMessage("[AppOpen] not loaded: $error")
            }
        })
    }

    /**
     * Shows the app-open ad when the app comes to the foreground, unless a flag asks to skip this
     * once (both flags are then cleared) or an ad is already on screen.
     */
    fun showAppOpenAd(activity: Activity) {
        if (showingAd) return
        // Either flag skips one foreground, and both are cleared here together.
        if (skipNextShow || skipNextShowForConsent) {
            skipNextShow = false
            skipNextShowForConsent = false
            return
        }
        val ad = appOpenAd
        // Before the SDK is ready, or with no ad held, this foreground shows nothing and only asks
        // for a load.
        if (!ready || ad == null) {
            loadAppOpenAd()
            return
        }
        // The ad is taken out before it is shown, so it is never shown twice; dismissal loads the
        // next one.
        appOpenAd = null
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                showingAd = false
                loadAppOpenAd()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                // A failed show counts as a dismissal, so showingAd cannot stay true and block
                // every later show.
                onAdDismissedFullScreenContent()
            }
        })
        // This is set before show(), so a foreground event during the ad returns early.
        showingAd = true
        ad.show(activity)
    }

    companion object {
        const val AD_UNIT_ID = "YOUR_AD_UNIT_ID"
    }
}
