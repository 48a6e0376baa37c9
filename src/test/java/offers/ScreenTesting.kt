/*
 * Test helpers that reach Compose screens through the view tree. They collect every view, keep the
 * Compose hosts, and flatten each host's unmerged semantics tree into a list of nodes. Each node
 * is read as one text label, built from its text and content description, and texts and tap both
 * work from those labels. texts and tap rebuild the node list on every call, so they always see
 * the current composition. loopUntil pumps the main looper so that recomposition and callbacks can
 * happen between checks.
 */
package offers

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Reads texts and taps through the Compose semantics of an activity's views. */
object ScreenTesting {
    /**
     * The list is built depth first with the parent before its children, and a view that is not a
     * ViewGroup gives only itself.
     */
    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Only views that host a Compose composition (ViewRootForTest) contribute. Unmerged semantics
     * keep each text as its own node instead of folding it into a clickable parent.
     */
    private fun nodes(root: View): List<SemanticsNode> = views(root).filterIsInstance<ViewRootForTest>().flatMap { owner ->
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        all(owner.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * The text pieces are joined with spaces and then the content description is added. A node
     * with neither gives "", which texts filters out as blank.
     */
    private fun label(node: SemanticsNode): String = listOfNotNull(
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
    ).joinToString(" ")

    fun texts(root: View): List<String> = nodes(root).map { label(it) }.filter { it.isNotBlank() }

    fun tap(root: View, text: String): Boolean {
        // The match is a substring match on the first node in tree order, so "OK" also matches any
        // earlier label that contains "OK".
        var node: SemanticsNode? = nodes(root).firstOrNull { label(it).contains(text) }
        while (node != null) {
            // The loop climbs from the matched text to the nearest ancestor with a click action,
            // because text usually sits inside its clickable button. It returns the action's own
            // result, or false when no node matches or no ancestor is clickable.
            node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { return it() }
            node = node.parent
        }
        return false
    }

    /** Runs the main looper and background work until [done] or about [ms] milliseconds pass. */
    fun loopUntil(ms: Long = 5000, done: () -> Boolean): Boolean {
        var left = ms
        while (left > 0) {
            // Each round idles the main looper for 20 ms and then sleeps 20 ms for background
            // threads, so the default 5000 ms gives 250 rounds. One last check runs after the time
            // is used up.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (done()) return true
            Thread.sleep(20)
            left -= 20
        }
        return done()
    }
}
