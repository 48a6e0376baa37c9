/*
 * Composes the app's SplashScreen alone on a bare activity, backed by a minimal Koin module. The
 * module makes OnboardingViewModel per request and holds one AdController. The test records the
 * destination the splash hands on, first before and then after the VPN permission event is sent.
 */
package nav2

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.nav.AgreementScreen
import app.nav.HomeScreen
import app.onboarding.OnboardingViewModel
import app.onboarding.VpnPermissionGranted
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** The lowered splash goes to the agreement until it is accepted, then straight home. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashTest {
    private fun splash(): List<Any?> {
        val application = RuntimeEnvironment.getApplication()
        // splash() runs twice in one test, and startKoin throws if a context is already started.
        stopKoin()
        startKoin { modules(module { factory { OnboardingViewModel(application) }; single { ads.AdController(application) } }) }
        val opened = mutableListOf<Any?>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Like the graph, going on replaces the splash (and stops its endless loader).
        activity.setContent { app.ui.util.SplashScreen({ opened += it; activity.setContent {} }, null, currentComposer, 0) }
        // Five 50 ms idles give the splash about 250 ms of main-looper time to go on.
        repeat(5) { ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS) }
        return opened
    }

    @Test
    fun splashOpensTheAgreementUntilAccepted() {
        assertEquals(listOf(AgreementScreen.agreement), splash())
        // A separate view model instance records the event, yet the next splash's factory-made one
        // sees it, so the onboarding state lives outside the instance.
        OnboardingViewModel(RuntimeEnvironment.getApplication()).onEvent(VpnPermissionGranted)
        assertEquals(listOf(HomeScreen.home), splash())
    }
}
