package splash

import android.app.Activity
import services.AppService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The splash's view model: the onboarding flow decides where the splash goes. */
typealias SplashViewModel = app.onboarding.OnboardingViewModel

/**
 * The splash's start effect (a `LaunchedEffect` block): starts the ads [service], offers the
 * app-open ad on [activity], then navigates with [onNav] to the [viewModel]'s start screen.
 */
class SplashStartEffect(
    private val service: AppService,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val onNav: (Any?) -> Unit,
    private val activity: Activity,
    private val viewModel: SplashViewModel?,
) : (Any?, Any?) -> Any? {
    /**
     * The order matters: ads are initialised before the app-open ad is offered, and navigation
     * waits until showAppOpenAd returns. viewModel must be set by then, or !! throws.
     */
    private val start: suspend () -> Unit = {
        service.initializeAds()
        service.showAppOpenAd(activity)
        onNav(viewModel!!.startScreen)
    }

    /**
     * completion must be a Continuation; it resumes when start finishes, and COROUTINE_SUSPENDED
     * is returned while start is suspended.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        start.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
