/*
 * Builds the FAQ screen's content as a column of expandable question cards, each followed by an 8
 * dp spacer. ExpandToggle flips a card's shared expanded state. ExpandableContent reads that same
 * state to choose the arrow's description and to show or hide the answer. AboutRestart runs
 * aboutScreen again.
 */
package about

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nano.vpn.fast.free.secure.R
import runtime.call

/** The FAQ's questions and answers, one expandable card each. */
object AboutContent {
    /**
     * Pairs of question and answer string ids, and the cards appear in this order.
     */
    private val entries = listOf(
        R.string.faq_q_what to R.string.faq_a_what,
        R.string.faq_q_free to R.string.faq_a_free,
        R.string.faq_q_logs to R.string.faq_a_logs,
        R.string.faq_q_connect to R.string.faq_a_connect,
        R.string.faq_q_slow to R.string.faq_a_slow,
    )

    /** The FAQ screen's body. */
    @JvmField
    val BODY: (ColumnScope, Composer, Int) -> Unit = { _, composer, _ ->
        for ((question, answer) in entries) {
            // Both ids are turned into strings through base.Base.string with the current composer,
            // so each card receives plain text.
            val title = base.Base.string(question, composer)
            val body = base.Base.string(answer, composer)
            app.util.expandableCard(title, body, null, composer, 0)
            // The spacer also follows the last card, which leaves 8 dp below it.
            composer.call { Spacer(Modifier.height(8.dp)) }
        }
    }
}

/** The restart block of the FAQ screen ([kind] 0, `aboutScreen(onNavBack)`). */
class AboutRestart(private val changed: Int, @Suppress("unused") private val kind: Int, private val onNavBack: () -> Unit) :
    (Composer, Int) -> Unit {
    /**
     * Runs aboutScreen again with the stored back callback, or-ing bit 0 into changed before
     * updateChangedFlags.
     */
    override fun invoke(composer: Composer, force: Int) =
        app.util.aboutScreen(onNavBack, composer, runtime.RuntimeHelpers.updateChangedFlags(changed or 1))
}

/** Opens a closed card and closes an open one. */
class ExpandToggle(private val expanded: MutableState<Any?>, @Suppress("unused") private val kind: Int) : () -> Unit {
    override fun invoke() {
        // The state is typed Any?, so its value is cast to Boolean, and any non-Boolean value
        // throws ClassCastException.
        expanded.value = !(expanded.value as Boolean)
    }
}

/** A card's title row with its arrow turned by [rotation], and the [body] while [expanded]. */
class ExpandableContent(
    private val title: String, private val rotation: State<Float>, private val expanded: MutableState<Any?>, private val body: String,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = composer.call {
        // The title takes weight 1 so that the arrow stays at the end of the row.
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f))
            // The arrow's description switches between the collapse and expand strings with the
            // state, and the rotation state's float turns the arrow by that many degrees.
            Icon(
                Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                stringResource(if (expanded.value as Boolean) R.string.faq_collapse else R.string.faq_expand),
                Modifier.rotate(rotation.value),
            )
        }
        // Reading expanded during composition makes this content recompose when ExpandToggle flips
        // it.
        if (expanded.value as Boolean) {
            Text(body, Modifier.padding(top = 8.dp))
        }
    }
}
