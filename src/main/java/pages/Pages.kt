package pages

import androidx.compose.runtime.Composer
import app.ui.util.BackPressHandler
import app.ui.util.BackScreen
import app.ui.util.SplashScreen

/** Screens of app/ui/util under the names the navigation graph calls them by. */
object Pages {
    /** [BackPressHandler]: a system back handler, on when [enabled] (defaults bit 1 keeps it on). */
    @JvmStatic
    fun BackHandler(enabled: Boolean, onBack: Function0<*>, composer: Composer, changed: Int, defaults: Int) {
        // The cast changes only the return type; whatever [onBack] returns is ignored.
        @Suppress("UNCHECKED_CAST")
        BackPressHandler(enabled, onBack as () -> Unit, composer, changed, defaults)
    }

    /** [BackScreen]: the connection report. */
    @JvmStatic
    fun ConnectionReport(viewModel: backscreen.BackScreenViewModel?, onNavBack: Function0<*>, composer: Composer, changed: Int) {
        // A null view model is passed on unchanged.
        @Suppress("UNCHECKED_CAST")
        BackScreen(viewModel, onNavBack as () -> Unit, composer, changed)
    }

    /** [SplashScreen]: the splash, which navigates on with [onNav]. */
    @JvmStatic
    fun Splash(onNav: Function1<*, *>, viewModel: app.onboarding.OnboardingViewModel?, composer: Composer, changed: Int) {
        // The cast drops the argument type check, so a lambda expecting a narrower type fails only
        // when it is called with the wrong value.
        @Suppress("UNCHECKED_CAST")
        SplashScreen(onNav as (Any?) -> Unit, viewModel, composer, changed)
    }
}
