/*
 * Wraps an activity for UI tests. It composes content inside the VPN colour scheme, reads the
 * semantics nodes of every Compose root in the window and acts on them by invoking their semantics
 * actions. Each query rebuilds the node list, so it sees the latest composition. until is the only
 * method that advances the looper, so callers tap and then wait with until for the result.
 */
package lists

import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.vpn.theme.VpnColorPalette
import app.vpn.theme.VpnColorScheme
import app.vpn.theme.VpnColorSchemeLocal
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A screen of [activity], read and tapped through semantics. */
class Screen(val activity: ComponentActivity) {
    /** [content] set on a plain activity, with the theme's colours. */
    constructor(content: @Composable () -> Unit) : this(Robolectric.buildActivity(ComponentActivity::class.java).setup().get()) {
        // Passes the palette in the order VpnColorScheme's constructor takes it. Reordering an
        // argument would swap colours.
        val scheme = VpnColorScheme(
            VpnColorPalette.primary, VpnColorPalette.primaryBorder, VpnColorPalette.onPrimary, VpnColorPalette.onPrimarySubdued,
            VpnColorPalette.secondary, VpnColorPalette.onSecondary, VpnColorPalette.background, VpnColorPalette.backgroundVariant,
            VpnColorPalette.surface, VpnColorPalette.surfaceVariant, VpnColorPalette.surfaceControls, VpnColorPalette.onSurface,
            VpnColorPalette.onSurfaceSubdued, VpnColorPalette.border, VpnColorPalette.error, VpnColorPalette.warning,
            VpnColorPalette.success,
        )
        // Provides the scheme through VpnColorSchemeLocal, so themed composables under content
        // read these colours.
        activity.setContent { CompositionLocalProvider(VpnColorSchemeLocal.colorScheme.provides(scheme)) { content() } }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Searches every Compose root under the decor view and walks each unmerged tree parent first.
     */
    private fun nodes(): List<SemanticsNode> = views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { owner ->
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        all(owner.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Joins Text, an input's EditableText and ContentDescription with spaces. For example, text Hi
     * with description Icon gives "Hi Icon".
     */
    private fun label(node: SemanticsNode): String = listOfNotNull(
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
        node.config.getOrNull(SemanticsProperties.EditableText)?.text,
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
    ).joinToString(" ")

    /** The texts on screen, in layout order. */
    fun texts(): List<String> = nodes().map { label(it) }.filter { it.isNotBlank() }

    /** How many switches and checkboxes can be toggled. */
    fun toggles(): Int = nodes().count { it.config.getOrNull(SemanticsProperties.ToggleableState) != null && SemanticsProperties.Disabled !in it.config }

    /** Taps the nearest clickable holder of the first node showing [text]. */
    fun tap(text: String) {
        // Exact label match. The first node in depth-first order wins.
        var node: SemanticsNode? = nodes().firstOrNull { label(it) == text }
        while (node != null) {
            node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { it(); return }
            node = node.parent
        }
        // Lists the screen texts, so a failed tap shows what was there.
        throw AssertionError("Nothing to tap shows \"$text\" in ${texts()}")
    }

    /** Taps the [index]th clickable node that shows no text (an icon), counted from the top left. */
    fun tapIcon(index: Int) {
        // An icon is a clickable node with no label whose direct children carry none either, so a
        // button wrapping text is excluded.
        val icons = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && label(it).isBlank() && it.children.all { c -> label(c).isBlank() } }
        // Sorts by top, then by left, so index 0 is the topmost and then leftmost icon. An index
        // past the end throws.
        icons.sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left }))[index].config[SemanticsActions.OnClick].action!!()
    }

    fun type(text: String) {
        // Replaces the contents of the first node with a SetText action. first() throws if no such
        // node exists.
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    /** Runs the main looper until [done] holds or 10 s pass. */
    fun until(done: Screen.() -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Each round advances the looper clock 20 ms and sleeps 10 ms of real time, so work on
            // other threads can post back.
            Thread.sleep(10)
        }
        // Checks once more after the loop, so a timeout fails with the screen texts.
        assertTrue("not reached in time; on screen: ${texts()}", done())
    }
}
