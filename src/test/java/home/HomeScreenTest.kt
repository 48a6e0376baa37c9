/*
 * Runs the real home route in a Robolectric activity against a local server catalogue and a
 * VpnChain, then connects and disconnects through the UI. Setup selects server id 1, clears the
 * VPN prepare prompt and composes HomeRoute with fresh view models. The tests read semantics
 * labels and invoke OnClick actions. settle advances the main looper while sleeping in real time,
 * so background work and the session timer both progress. It fails with the on-screen texts after
 * 15 s.
 */
package home

import app.analytics.FirebaseEventLogger
import ads.AdController
import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.rememberNavController
import app.home.HomeViewModel
import app.ui.HomeRoute
import app.ui.VpnViewModel
import app.vpn.ConnectionController
import app.vpn.ServerState
import java.time.Duration
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import localserver.VpnEndpoint
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService
import servers.close
import servers.startLocalServer
import servers.VpnChain

/** The home route over the real connection chain (local catalogue, tunnel stand-in, local VPN endpoint). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScreenTest {
    /**
     * The Robolectric application, on which VpnChain builds its parts.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Started before each test and closed after it.
     */
    private lateinit var server: LocalServer
    /**
     * Kept so tests can assert the connection state directly, beside what the screen shows.
     */
    private lateinit var controller: ConnectionController
    private lateinit var activity: ComponentActivity

    @Before
    fun setUp() {
        // Starts the server before the chain is built and before loadServers runs below.
        server = startLocalServer()
        val chain = VpnChain(context)
        val repository = chain.repository
        val vpnManager = chain.vpnManager
        controller = chain.controller
        // The user agreed to the VPN before: VpnService.prepare has nothing to ask.
        ShadowVpnService.setPrepareResult(null)
        // Flattens every group's servers and selects id 1. first() fails setup if the catalogue
        // has none. runBlocking is needed because both calls suspend.
        runBlocking { repository.selectServer(repository.loadServers().flatMap { it.servers }.first { it.info.id == 1 }) }
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val vpnViewModel = VpnViewModel(repository, controller, vpnManager)
        // Both view models share the controller and repository, so a connect from the screen
        // changes the controller.state the test reads.
        val homeViewModel = HomeViewModel(controller, repository)
        activity.setContent {
            HomeRoute({}, rememberNavController(), vpnViewModel, homeViewModel, AdController(activity), FirebaseEventLogger())
        }
        // Waits for the first composition to put any label on screen before a test taps.
        settle { texts(root()).isNotEmpty() }
    }

    /**
     * Only the catalogue server is closed here. The VPN endpoint is closed by use in the test that
     * opens it.
     */
    @After
    fun tearDown() = server.close()

    @Test
    fun connectsWithTheTimerCountingAndDisconnectsThroughTheDialog() {
        // use closes the endpoint even when an assertion inside fails.
        VpnEndpoint.start().use {
            assertTrue(texts(root()).contains("Disconnected"))
            assertTrue(texts(root()).contains("00:00:00"))
            // tap returns the click action's result, and false when no node has that exact label
            // or a clickable ancestor.
            assertTrue(tap(root(), "Connect"))
            settle { texts(root()).contains("Connected") }
            // Checks the controller itself, not only the label.
            assertTrue(controller.state.value is ServerState.Connected)
            // Home asks for notifications (SDK 33 and later).
            assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList())
            // The city is part of a longer label, hence contains.
            assertTrue(texts(root()).any { it.contains("Frankfurt") })
            // The session timer counts while connected.
            settle { texts(root()).any { it.matches(Regex("00:00:0[1-9]")) } }

            // Tapping the button again asks first; the dialog's confirm disconnects.
            assertTrue(tap(root(), "Disconnect"))
            // The dialog has its own window, so it is awaited and read separately from the
            // activity.
            settle { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog: Dialog = ShadowDialog.getLatestDialog()
            assertTrue(texts(dialog.window!!.decorView).contains("Disconnect?"))
            // The confirm button is also labelled Disconnect. Searching only the dialog's decor
            // view picks it instead of the home button.
            assertTrue(tap(dialog.window!!.decorView, "Disconnect"))
            settle { texts(root()).contains("Disconnected") }
            // Confirming returns the controller to Disconnected.
            assertEquals(ServerState.Disconnected, controller.state.value)
        }
    }

    @Test
    fun aFailingConnectShowsItsMessage() {
        // No VPN endpoint answers at the server's address.
        assertTrue(tap(root(), "Connect"))
        // With no endpoint, connecting fails. The error message must appear and the state label
        // must fall back to Disconnected.
        settle { texts(root()).any { it.contains("The server is not available") } }
        assertTrue(texts(root()).contains("Disconnected"))
    }

    private fun root(): View = activity.window.decorView

    /** Runs the main looper, with real time passing for the background work, until [done] holds or 15 s pass. */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Each round moves the looper clock 50 ms so delayed posts run, and the sleep gives
            // other threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // Checks once more after the loop, so a timeout fails with what is on screen.
        assertTrue("condition not reached in time; on screen: ${texts(root())}", done())
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(root: View): List<SemanticsNode> = views(root).filterIsInstance<ViewRootForTest>().flatMap { owner ->
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        all(owner.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Joins Text and ContentDescription with spaces, so icon-only buttons match by their
     * description.
     */
    private fun label(node: SemanticsNode): String = listOfNotNull(
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
    ).joinToString(" ")

    /**
     * Drops blank labels. The order is depth-first within each root.
     */
    private fun texts(root: View): List<String> = nodes(root).map { label(it) }.filter { it.isNotBlank() }

    /** Clicks the first node labelled exactly [text], or its nearest clickable parent. */
    private fun tap(root: View, text: String): Boolean {
        // Exact match, so Disconnected never matches a search for Disconnect.
        var node: SemanticsNode? = nodes(root).firstOrNull { label(it) == text }
        while (node != null) {
            // Returns the action's own Boolean, so a handler reporting false fails the caller's
            // assert.
            node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { return it() }
            node = node.parent
        }
        return false
    }
}
