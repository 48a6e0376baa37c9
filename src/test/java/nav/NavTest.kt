/*
 * Drives the app's navigation callbacks against a real NavHostController on a bare activity. The
 * controller's graph has one empty composable per route name and starts at "splash". Each test
 * invokes ControllerCallback, ControllerAction, NavigateAction or NavHostLambda2 and compares the
 * back stack's route names with the expected list. The last test also spies the real analytics and
 * Crashlytics to see what NavigationTracker reports.
 */
package nav

import androidx.activity.ComponentActivity
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.nav.AgreementScreen
import app.nav.HomeScreen
import app.nav.NavHostLambda2
import app.nav.NavigationTracker
import app.nav.PremiumStartScreen
import app.nav.SplashScreen2
import app.navigation.ControllerAction
import app.navigation.ControllerCallback
import app.ui.NavigateAction
import app.ui.swipe.SwipeState
import app.ui.swipe.SwipeValue
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import nano.vpn.bindFirebaseSessions
import nano.vpn.recordAnalytics
import navfactory.createNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.any
import org.mockito.Mockito.doReturn
import org.mockito.Mockito.mockStatic
import org.mockito.Mockito.spy
import org.mockito.Mockito.verify
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NavTest {
    /**
     * Must equal the route names of the app.nav screen objects, as menuKindsOpenTheirRoutes
     * asserts.
     */
    private val routes = listOf(
        "splash", "agreement", "home", "speedtest", "speedtest_info", "servers", "conn_report",
        "split_tunneling", "faq", "adblock", "premium", "premium_start",
    )

    private fun controller(): androidx.navigation.NavHostController {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val controller = createNavController(activity)
        controller.setLifecycleOwner(activity)
        // Destinations draw nothing; only the back stack is inspected.
        controller.graph = controller.createGraph(startDestination = "splash") { routes.forEach { composable(it) {} } }
        return controller
    }

    /**
     * The back stack also holds the graph's own entry, whose route is null here, so mapNotNull
     * leaves just the destinations.
     */
    private fun stack(c: androidx.navigation.NavController) = c.currentBackStack.value.mapNotNull { it.destination.route }

    @Test
    fun menuKindsOpenTheirRoutes() {
        // Each kind from 0 to 6 is handed to NavigateAction with a lambda that captures the screen
        // it passes on; kinds 0 and 5 both give premium.
        val opened = (0..6).map { kind -> var r: Any? = null; NavigateAction(kind) { r = it }; (r as app.nav.Screen).name }
        assertEquals(listOf("premium", "speedtest", "split_tunneling", "adblock", "faq", "premium", "speedtest_info"), opened)
        assertEquals(routes.toSet(), listOf(SplashScreen2.splash, AgreementScreen.agreement, HomeScreen.home,
            app.nav.SpeedTestScreen.speedTest, app.nav.SpeedTestInfoScreen.speedTestInfo, app.nav.ServersScreen.servers,
            app.nav.ConnectionReportScreen.connectionReport, app.nav.SplitTunnelingScreen.splitTunneling, app.nav.FaqScreen.faq,
            app.nav.AdBlockScreen.adBlock, app.nav.PremiumScreen.premium, PremiumStartScreen.premiumStart).map { it.name }.toSet())
    }

    @Test
    fun startOptionsPopTheStartScreensAndBackReturns() {
        // A fresh controller's stack is just ["splash"].
        val c = controller()
        // The splash goes on with options 28 (pops splash), the agreement with 22 (pops agreement).
        ControllerCallback(c, 5).invoke(AgreementScreen.agreement)
        assertEquals(listOf("agreement"), stack(c))
        ControllerCallback(c, 1).invoke(HomeScreen.home)
        assertEquals(listOf("home"), stack(c))
        // A menu click navigates plainly; back (ControllerAction) returns.
        ControllerCallback(c, 0).invoke(app.nav.FaqScreen.faq)
        assertEquals(listOf("home", "faq"), stack(c))
        ControllerAction(c, 2).invoke()
        assertEquals(listOf("home"), stack(c))
        // premium_start's back goes home and drops premium_start (options 24).
        val d = controller()
        ControllerCallback(d, 5).invoke(PremiumStartScreen.premiumStart)
        ControllerAction(d, 3).invoke()
        assertEquals(listOf("home"), stack(d))
    }

    @Test
    fun menuClickClosesThePaneAndNavigates() {
        val c = controller()
        ControllerCallback(c, 5).invoke(HomeScreen.home)
        // The pane starts open, and its confirm lambda accepts every change.
        val pane = SwipeState(SwipeValue.Open) { true }
        // Unconfined starts any coroutine the lambda launches at once on the test thread, so the
        // stack is already updated when asserted.
        NavHostLambda2(CoroutineScope(Dispatchers.Unconfined), c, pane, 0).invoke(app.nav.AdBlockScreen.adBlock)
        assertEquals(listOf("home", "adblock"), stack(c))
    }

    @Test
    fun trackerLogsScreenViewsAndReportsBlankRoutes() {
        val app = RuntimeEnvironment.getApplication()
        bindFirebaseSessions(app)
        // The default FirebaseApp must exist before FirebaseApp.getInstance() is spied further
        // down.
        FirebaseApp.initializeApp(app)
        val loggedEvents = recordAnalytics(app)
        val c = controller()
        // Adding the listener reports the current destination at once, which is why "splash" is
        // logged before "agreement".
        c.addOnDestinationChangedListener(NavigationTracker())
        ControllerCallback(c, 5).invoke(AgreementScreen.agreement)
        val views = loggedEvents.filter { it.name == "screen_view" }
            .map { it.params!!.getString("screen_name") }
        // The full list is the failure message, so a mismatch shows every view logged.
        assertTrue(views.toString(), views.takeLast(2) == listOf("splash", "agreement"))
        // A destination without a route is not logged; the failure goes to Crashlytics instead.
        // The real Crashlytics, spied, is the one the app finds in the default FirebaseApp.
        val crashlytics = spy(FirebaseCrashlytics.getInstance())
        val firebase = spy(FirebaseApp.getInstance())
        doReturn(crashlytics).`when`(firebase).get(FirebaseCrashlytics::class.java)
        // The static stub lasts only inside use, so FirebaseApp.getInstance() is restored
        // afterwards.
        mockStatic(FirebaseApp::class.java).use { static ->
            static.`when`<FirebaseApp> { FirebaseApp.getInstance() }.thenReturn(firebase)
            // A NavDestination built from a navigator name alone has no route.
            NavigationTracker.logScreenView(androidx.navigation.NavDestination("test"))
        }
        // Mockito's default verify expects exactly one recordException call.
        verify(crashlytics).recordException(any())
    }
}
