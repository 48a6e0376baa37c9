/*
 * Main screen. It installs the splash screen, attaches the ad manager to ProxyManager with default
 * target and kind, and lays the window out edge to edge with transparent bars through an
 * implementation chosen by API level. It then shows the main Compose content. On destroy it
 * empties the ad manager's cached ads and resets its flags. The same Koin instance serves both
 * methods, and it must be an AdController or the cast in onDestroy throws.
 */
package nano.vpn.ui

import ads.AdController
import ads.AdEventKind
import ads.AdEventTarget
import ads.AdManager
import android.os.Build
import android.os.Bundle
import android.graphics.Color
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.compose.ui.platform.ComposeView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import c.EdgeToEdgeImpl
import c.EdgeToEdgeBase
import c.EdgeToEdgeApi28
import c.EdgeToEdgeApi29
import c.EdgeToEdgeApi30
import org.koin.android.ext.android.get
import proxy.ProxyManager
import screens.ContentHolder

class MainActivity : ComponentActivity() {

    /**
     * Resolved from Koin on first access under a lock, so onCreate and onDestroy work on one
     * instance.
     */
    private val viewModel: AdManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AdManager>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        ProxyManager.attach(viewModel, AdEventTarget.DEFAULT)
        ProxyManager.attach(viewModel, AdEventKind.DEFAULT)

        // Both bars get transparent scrims, and auto picks light or dark bar icons from the system
        // theme.
        var statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        var navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        val barDefaults = EdgeToEdgeImpl.cached

        // Picks the newest implementation the API level allows; for example API 29 gets
        // EdgeToEdgeApi29, and anything below 28 gets EdgeToEdgeBase.
        val windowInfo = when {
            Build.VERSION.SDK_INT >= 30 -> EdgeToEdgeApi30()
            Build.VERSION.SDK_INT >= 29 -> EdgeToEdgeApi29()
            Build.VERSION.SDK_INT >= 28 -> EdgeToEdgeApi28()
            else -> EdgeToEdgeBase()
        }
        windowInfo.setUp(statusBarStyle, navigationBarStyle, window, window.decorView,
            true, true)
        windowInfo.adjustLayoutInDisplayCutoutMode(window)

        val composable = ContentHolder.mainContent
        val layoutParams = d.ContentViews.defaultLayoutParams

        // If the content root's first child is already a ComposeView it is reused; otherwise a new
        // one is built and set as the content view.
        val contentView = window.decorView.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
        (contentView as? ComposeView)?.run {
            setParentCompositionContext(null)
            setContent(composable)
        } ?: ComposeView(this).run {
            setParentCompositionContext(null)
            setContent(composable)

            val decorView = window.decorView
            // Composition needs lifecycle, ViewModel store and saved-state owners on the view
            // tree. Existing owners are kept, and only missing ones are filled with this activity.
            if (decorView.findViewTreeLifecycleOwner() == null) {
                decorView.setViewTreeLifecycleOwner(this@MainActivity)
            }
            if (decorView.findViewTreeViewModelStoreOwner() == null) {
                decorView.setViewTreeViewModelStoreOwner(this@MainActivity)
            }
            if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
                decorView.setViewTreeSavedStateRegistryOwner(this@MainActivity)
            }
            // Added after the owners are set, so the view finds them once it is attached.
            setContentView(this, layoutParams)
        }
    }

    /**
     * Clears the shared manager's ad collections and flags so no loaded ad or showing state
     * outlives this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        val adManager = viewModel as AdController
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
