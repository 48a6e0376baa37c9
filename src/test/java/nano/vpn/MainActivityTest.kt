package nano.vpn

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import app.onboarding.OnboardingViewModel
import app.onboarding.VpnPermissionGranted
import com.google.firebase.provider.FirebaseInitProvider
import lists.Screen
import nano.vpn.ui.MainActivity
import localserver.LocalServer
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import servers.close
import servers.startLocalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = NanoVpnApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    @After
    fun stop() = stopKoin()

    companion object {
        private lateinit var server: LocalServer

        /** The app loads the catalogue as it starts: from the local server, up before it. */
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
    fun startsAndDrawsTheRootScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the posted work so the first frame is laid out before drawing.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        // Sized from the laid-out decor view. A zero size would make createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The theme paints the whole screen: the centre is not left blank.
        assertTrue(bitmap.getPixel(root.width / 2, root.height / 2) != Color.TRANSPARENT)
    }

    @Test
    fun menuOpensEachScreenAndBackClosesItFirst() {
        // Bound before Firebase starts, so its sessions find a service.
        bindFirebaseSessions(RuntimeEnvironment.getApplication())
        Robolectric.buildContentProvider(FirebaseInitProvider::class.java).create()
        // Recording starts before the activity, so the first home screen view is captured.
        val loggedEvents = recordAnalytics(RuntimeEnvironment.getApplication())
        // Marks onboarding as done, so the activity opens at home and not at the agreement.
        OnboardingViewModel(RuntimeEnvironment.getApplication()).onEvent(VpnPermissionGranted)
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // This description shows only while the menu is open, so its presence tells open from
        // closed.
        val open = "Close navigation menu"
        screen.until { "Premium" in texts() }
        // The top bar's first icon opens the menu; an item closes it and opens its screen, whose top bar's back returns home.
        val back: Map<String, Screen.() -> Unit> = mapOf("FAQ" to { tap("Back") }, "Split tunneling" to { tap("Back") }, "Ad blocker" to { tapIcon(0) })
        for ((item, shown) in listOf("FAQ" to "What does the VPN do?", "Split tunneling" to "All apps use VPN", "Ad blocker" to "Block ads")) {
            // Index 0 is the top bar's first icon, the menu button.
            screen.tapIcon(0)
            screen.until { open in texts() }
            screen.tap(item)
            screen.until { shown in texts() && open !in texts() }
            back.getValue(item)(screen)
            screen.until { "Premium" in texts() && shown !in texts() }
        }
        // Rating opens the app's store page; the menu stays open until the system back closes it, at home.
        screen.tapIcon(0)
        screen.until { open in texts() }
        screen.tap("Rate the app")
        // The store page opens by intent, outside the app, so it is read from the shadow's started
        // activities.
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.endsWith("id=nano.vpn.fast.free.secure"))
        screen.activity.onBackPressedDispatcher.onBackPressed()
        screen.until { open !in texts() && "Premium" in texts() }
        // System back closed the menu and did not leave the app.
        assertFalse(screen.activity.isFinishing)
        // The top bar's second icon opens the speed test, whose back returns.
        screen.tapIcon(1)
        screen.until { "Speed test" in texts() && "Start" in texts() }
        // On the speed test, the first icon is its back button.
        screen.tapIcon(0)
        screen.until { "Premium" in texts() && "Speed test" !in texts() }
        // Each screen shown is logged once as a screen view.
        val views = loggedEvents
            .filter { it.name == "screen_view" }.map { it.params!!.getString("screen_name") }
        // Only the last nine views are compared, so any screen views logged before are ignored.
        assertEquals(listOf("home", "faq", "home", "split_tunneling", "home", "adblock", "home", "speedtest", "home"), views.takeLast(9))
    }
}
