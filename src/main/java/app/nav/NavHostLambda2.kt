/*
 * Routes one invoke(Any?) entry point to three jobs chosen by index, and first, second and third
 * are cast to different types for each job. Index 0 takes a NavItem, launches model.update() in
 * scope and passes the item to AppUtils.handleResult with the NavController. Index 1 registers
 * every app route on a NavGraphBuilder, giving the home screen a LaunchInScopeAction that runs the
 * same update. Any other index treats the argument as an AdView and sizes and loads it once, using
 * a Density, a MutableState<Boolean> flag and a MutableState<IntSize>.
 */
package app.nav

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.swipe.SwipeState
import ui.unit.pxToDpValue
import ui.unit.packedValue
import app.util.AppUtils

/**
 * Shared callback selected by [index]: 0 handles a [NavItem] click, 1 builds the NavHost graph,
 * any other value sizes and loads an [AdView] once its layout size is known.
 */
class NavHostLambda2(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val index: Int,
) : (Any?) -> Unit {

    /**
     * Builds the graph callback by storing scope as first and navController as second, matching
     * the casts in branch 1, so the parameter order here differs from the stored order.
     */
    constructor(
        navController: NavController,
        scope: CoroutineScope,
        model: SwipeState,
    ) : this(scope, navController, model, 1)

    /**
     * arg must match index: a NavItem for 0, a NavGraphBuilder for 1 and an AdView otherwise. Any
     * mismatch, or a stored field of the wrong type, throws ClassCastException at the cast.
     */
    override fun invoke(arg: Any?) {
        when (index) {
            0 -> {
                val item = arg as NavItem
                val scope = first as CoroutineScope
                val navController = second as NavController
                val model = third as SwipeState
                // The update runs in a launched coroutine, so handleResult is called without
                // waiting for it to finish.
                scope.launch { model.update() }
                AppUtils.handleResult(navController, item, null)
            }
            1 -> {
                val navGraphBuilder = arg as NavGraphBuilder
                val navController = second as NavController
                val scope = first as CoroutineScope
                val model = third as SwipeState
                with(navGraphBuilder) {
                    composable(AppScreen.Splash.route) {
                        SplashScreen(navController)
                    }
                    composable(AppScreen.Agreement.route) {
                        AgreementScreen(navController)
                    }
                    // Created once per graph build, outside the destination lambda, so every
                    // composition of the home route gets the same action instance.
                    val homeAction = LaunchInScopeAction(scope, model, 2)
                    composable(AppScreen.Home.route) {
                        HomeScreen(homeAction, navController)
                    }
                    composable(AppScreen.SpeedTest.route) {
                        SpeedTestScreen(navController)
                    }
                    // Registered as a dialog destination, and its dismiss callback pops the back
                    // stack to close it.
                    dialog(AppScreen.SpeedTestInformation.route) {
                        SpeedTestInfoScreen() { navController.popBackStack() }
                    }
                    composable(AppScreen.Servers.route) {
                        ServersScreen(navController)
                    }
                    composable(AppScreen.ConnectionReport.route) {
                        ConnectionReportScreen(navController)
                    }
                    composable(AppScreen.SplitTunneling.route) {
                        SplitTunnelingScreen(navController)
                    }
                    composable(AppScreen.FAQ.route) {
                        FaqScreen(navController)
                    }
                    composable(AppScreen.AdBlock.route) {
                        AdBlockScreen(navController)
                    }
                    composable(AppScreen.Premium.route) {
                        PremiumScreen(navController)
                    }
                    composable(AppScreen.PremiumStart.route) {
                        PremiumStartScreen(navController)
                    }
                }
            }
            else -> {
                // Expects first to be the Density, second the once-only flag and third the
                // measured container size.
                val view = arg as AdView
                val density = first as Density
                val isSizeSet = second as MutableState<Boolean>
                // Read through its State view; the value holds packed width and height of the ad
                // container.
                val size: State<IntSize> = third as MutableState<IntSize>
                // Width is packed in the high 32 bits, height in the low 32 bits
                if (!isSizeSet.value &&
                    (size.value.packedValue shr 32).toInt() > 0 &&
                    (size.value.packedValue and 0xffffffffL).toInt() > 0
                ) {
                    // The pixel width and height are converted through density.pxToDpValue before going to
                    // AdSize; e.g. a packed value of (1080 shl 32) or 300 gives width 1080 and
                    // height 300 pixels.
                    val adSize: AdSize = AdSize.getInlineAdaptiveBannerAdSize(
                        density.pxToDpValue((size.value.packedValue shr 32).toInt()).toInt(),
                        density.pxToDpValue((size.value.packedValue and 0xffffffffL).toInt()).toInt(),
                    )
                    view.setAdSize(adSize)
                    val request: AdRequest = AdRequest.Builder().build()
                    view.loadAd(request)
                    // Set only after loadAd, so later calls skip the whole block. While width or
                    // height is still 0 nothing happens, and a later call with a measured size
                    // does the work.
                    isSizeSet.value = true
                }
            }
        }
    }
}
