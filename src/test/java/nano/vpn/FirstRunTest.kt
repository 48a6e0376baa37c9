package nano.vpn

import com.google.firebase.provider.FirebaseInitProvider
import lists.Screen
import localserver.LocalServer
import nano.vpn.ui.MainActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowVpnService
import servers.close
import servers.startLocalServer

/** A first run through the whole app: the agreement, then the start paywall, then home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NanoVpnApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FirstRunTest {
    companion object {
        private lateinit var server: LocalServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = startLocalServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }

    @Test
    fun acceptingShowsTheStartPaywallWhoseCloseGoesHomeForGood() {
        // Bound before Firebase is initialised below, so its sessions find a service.
        bindFirebaseSessions(RuntimeEnvironment.getApplication())
        // Robolectric does not create the manifest's content providers. This initialises Firebase
        // as app start would.
        Robolectric.buildContentProvider(FirebaseInitProvider::class.java).create()
        // No VPN consent is pending, so no system dialog appears.
        ShadowVpnService.setPrepareResult(null)
        // No onboarding state is set beforehand, so the app opens at the agreement.
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        screen.until { "Accept and continue" in texts() }
        screen.tap("Accept and continue")
        screen.until { "Open Google Play" in texts() }
        // The paywall's only icon button closes it.
        screen.tapIcon(0)
        screen.until { "Connect" in texts() && "Open Google Play" !in texts() }
        // Neither the paywall nor the agreement is left under home: back leaves the app.
        screen.activity.onBackPressedDispatcher.onBackPressed()
        // Back finishes the activity only when home is the only screen left.
        screen.until { activity.isFinishing }
    }
}
