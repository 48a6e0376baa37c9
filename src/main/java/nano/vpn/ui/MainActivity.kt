package nano.vpn.ui

import ads.AdController
import ads.AdEventKind
import ads.AdEventTarget
import ads.AdManager
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.P_2
import c.D_2
import c.n_2
import c.p_2
import c.q_2
import c.r_2
import c.s_2
import c.t_2
import org.koin.android.ext.android.get
import proxy.ProxyManager
import screens.ContentHolder

class MainActivity : n_2() {

    private val viewModel: AdManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AdManager>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen has to be installed before super.onCreate to take effect.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        ProxyManager.attach(viewModel, AdEventTarget.DEFAULT)
        ProxyManager.attach(viewModel, AdEventKind.DEFAULT)

        var statusBarStyle = D_2()
        var navigationBarStyle = D_2()
        val barDefaults = p_2.a

        // Picks the window helper for the running API level, newest first, with the last branch
        // covering anything below 28.
        val windowInfo = when {
            Build.VERSION.SDK_INT >= 30 -> t_2()
            Build.VERSION.SDK_INT >= 29 -> s_2()
            Build.VERSION.SDK_INT >= 28 -> r_2()
            else -> q_2()
        }
        windowInfo.b(statusBarStyle, navigationBarStyle, window, window.decorView,
            true, true)
        windowInfo.a(window)

        val composable = ContentHolder.mainContent
        val layoutParams = d.d_2.a

        // Reuses an existing ComposeView when the activity is recreated; otherwise a new one is
        // built and attached below.
        val contentView = window.decorView.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
        (contentView as? ComposeView)?.run {
            setParentCompositionContext(null)
            setContent(composable)
        } ?: ComposeView(this).run {
            setParentCompositionContext(null)
            setContent(composable)

            val decorView = window.decorView
            // Each owner is set on the decor view only when missing, so one already attached is
            // never replaced.
            if (P_2.e(decorView) == null) {
                P_2.i(decorView, this@MainActivity)
            }
            if (P_2.f(decorView) == null) {
                P_2.j(decorView, this@MainActivity)
            }
            if (a.a_2.findSavedStateOwner(decorView) == null) {
                a.a_2.setSavedStateOwner(decorView, this@MainActivity)
            }
            setContentView(this, layoutParams)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cast assumes the resolved AdManager is always an AdController, or this throws.
        val adManager = viewModel as AdController
        // Clears every cached ad and resets all flags so no stale state outlives the activity.
        adManager.loadingStates.clear()
        adManager.interstitialAds.clear()
        adManager.nativeAds.clear()
        adManager.rewardedAds.clear()
        adManager.appOpenAd = null
        adManager.showingAd = false
        adManager.ready = false
        adManager.skipNextShow = false
    }
}
