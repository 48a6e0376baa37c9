package faq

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
import backscreen.BackScreenViewModel
import connection.TrafficSnapshot
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class FaqTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun faqListsItsCardsAndATapOpensAndClosesTheAnswer() {
        var backs = 0
        val root = show { composer -> app.util.aboutScreen({ backs++ }, composer, 0) }
        val shown = texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("FAQ", "What does the VPN do?", "Is the VPN free?",
            "Do you keep logs of my activity?", "Why can't I connect?", "Why is my connection slow?")))
        val answer = "No. We do not record the sites you visit or the data you send through the tunnel."
        assertFalse(shown.contains(answer))

        assertTrue(tap(root, "Do you keep logs of my activity?"))
        idle()
        assertTrue(texts(root).contains(answer))
        assertFalse(texts(root).any { it.startsWith("Yes. The free servers") })

        assertTrue(tap(root, "Do you keep logs of my activity?"))
        idle()
        assertFalse(texts(root).contains(answer))

        assertTrue(tap(root, "Back"))
        assertEquals(1, backs)
    }

    @Test
    fun connectionReportShowsTheSessionAndBackCallsOnNavBack() {
        val traffic = MutableStateFlow(TrafficSnapshot(3_725_000, "12.5 MB", "10.0 MB", "2.5 MB"))
        startKoin { modules(module { viewModel { BackScreenViewModel(traffic) } }) }
        var backs = 0
        // The screen resolves its view model from Koin on a fresh pass, whatever is handed in.
        val root = show { composer -> pages.Pages.LoadingIndicator(null, { backs++ }, composer, 0) }
        val shown = texts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("Connection report", "Connection time", "01:02:05",
            "Downloaded", "10.0 MB", "Uploaded", "2.5 MB", "Total traffic", "12.5 MB")))

        traffic.value = TrafficSnapshot(0, "", "", "")
        idle()
        assertTrue(texts(root).containsAll(listOf("00:00:00", "–")))

        assertTrue(tap(root, "Back"))
        assertEquals(1, backs)
    }

    private fun show(screen: (androidx.compose.runtime.Composer) -> Unit): View {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { screen(currentComposer) }
        idle()
        return activity.window.decorView
    }

    private fun idle() {
        repeat(50) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(root: View): List<SemanticsNode> = views(root).filterIsInstance<ViewRootForTest>().flatMap { owner ->
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        all(owner.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun label(node: SemanticsNode): String = listOfNotNull(
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
    ).joinToString(" ")

    private fun texts(root: View): List<String> = nodes(root).map { label(it) }.filter { it.isNotBlank() }

    private fun tap(root: View, text: String): Boolean {
        var node: SemanticsNode? = nodes(root).firstOrNull { label(it) == text }
        while (node != null) {
            node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { return it() }
            node = node.parent
        }
        return false
    }
}
