/*
 * Renders ConsentScreen in a Robolectric activity, with Koin providing OnboardingViewModel. It
 * reads text from the semantics trees of every Compose root under the decor view and taps by
 * invoking OnClick actions. navigations and backs record what the screen's callbacks receive.
 * ShadowVpnService's prepare result decides whether accepting needs the system consent dialog
 * first.
 */
package consent

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.nav.PremiumStartScreen
import app.onboarding.OnboardingViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConsentTest {
    /**
     * Each route passed to the screen's navigate callback, in call order. The tests compare it
     * against the expected list.
     */
    private val navigations = mutableListOf<Any?>()
    private var backs = 0

    @Before
    fun startKoinWithTheViewModel() {
        // A null prepare result means VpnService.prepare has nothing to ask, so accepting goes
        // straight on. The third test sets a consent intent instead.
        ShadowVpnService.setPrepareResult(null)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // The view model's one dependency comes from get(), which has only the application
            // context registered above to resolve.
            modules(module { viewModel { OnboardingViewModel(get()) } })
        }
    }

    @After
    fun stop() = stopKoin()

    private fun show(): ComponentActivity {
        // setup() takes the activity through create, start and resume, so setContent attaches to a
        // live window.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // ConsentScreen is called with its composer and changed mask passed explicitly.
            app.ui.util2.ConsentScreen({ navigations += it }, { backs++ }, null, currentComposer, 0)
        }
        // Lets the first composition and layout finish before callers read semantics.
        ShadowLooper.idleMainLooper()
        return activity
    }

    /**
     * Flattens the view tree depth-first, parent before children, so every Compose root in the
     * window is reached.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Each ViewRootForTest owns its own semantics tree. Walking the unmerged tree keeps each text
     * on its own node.
     */
    private fun nodes(activity: ComponentActivity): List<SemanticsNode> =
        views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { owner ->
            fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
            all(owner.semanticsOwner.unmergedRootSemanticsNode)
        }

    /**
     * Joins a node's Text entries with spaces. A node without text gives an empty string, which
     * contains() rejects for any non-empty label.
     */
    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } ?: ""

    /** Runs the click of the text node showing [label] or of its nearest clickable parent or child. */
    private fun tap(activity: ComponentActivity, label: String) {
        // Uses contains rather than equality, so a link word inside a longer sentence still
        // matches. first() fails the test when nothing matches.
        val node = nodes(activity).first { text(it).contains(label) }
        var at: SemanticsNode? = node
        // Walks up to the nearest ancestor with an OnClick, invokes it, settles and returns. The
        // child search below runs only when no ancestor is clickable.
        while (at != null) {
            at.config.getOrNull(SemanticsActions.OnClick)?.action?.let { it(); settle(); return }
            at = at.parent
        }
        // Handles text whose clickable part sits in a child node. first() throws if no child is
        // clickable.
        node.children.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!()
        settle()
    }

    /** Lets frames and the effects' coroutines run. */
    private fun settle() = repeat(10) { ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS) }

    @Test
    fun showsTheAgreementAndTheLinkOpensTheBrowser() {
        val activity = show()
        val texts = nodes(activity).map { text(it) }
        // The failure message is the whole text list, so a missing label shows what was on screen
        // instead.
        assertTrue(texts.toString(), "Terms and privacy" in texts)
        assertTrue(texts.toString(), "Accept and continue" in texts)
        // the [[ ]] marks are not shown
        assertTrue(texts.toString(), "By continuing you agree to our terms of use and our Privacy Policy" in texts)

        tap(activity, "Privacy Policy")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://app.example/privacy", started.dataString)
        // The link only opens the browser, so no navigation may be recorded.
        assertEquals(emptyList<Any?>(), navigations)
    }

    @Test
    fun acceptingOpensTheStartPaywallOnceTheVpnPermissionIsGranted() {
        val activity = show()
        tap(activity, "Accept and continue")
        // With prepare returning null, accepting navigates once, straight to the start paywall,
        // and nowhere else.
        assertEquals(listOf<Any?>(PremiumStartScreen.premiumStart), navigations)
    }

    @Test
    fun acceptingWithoutThePermissionOpensTheSystemDialogAndGoesOnOnceGranted() {
        val consent = Intent("android.net.vpn.CONSENT")
        // A non-null prepare result means consent is still needed, so the screen must launch that
        // intent rather than navigate.
        ShadowVpnService.setPrepareResult(consent)
        val activity = show()
        tap(activity, "Accept and continue")
        assertEquals(emptyList<Any?>(), navigations)
        // Reads the started intent from the application's shadow and checks that it is the consent
        // intent set above.
        assertEquals("android.net.vpn.CONSENT", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)
        // The user approves in the system dialog.
        ShadowVpnService.setPrepareResult(null)
        val deadline = System.currentTimeMillis() + 5_000
        // Polls in real time for up to 5 s, settling between sleeps, until the screen reacts to
        // prepare now returning null. The assertion below fails if it never does.
        while (navigations.isEmpty() && System.currentTimeMillis() < deadline) { Thread.sleep(20); settle() }
        assertEquals(listOf<Any?>(PremiumStartScreen.premiumStart), navigations)
    }
}
