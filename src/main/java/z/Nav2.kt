/*
 * Adapts status-bar padding to a function of modifier, composer and changed mask, for callers that
 * take a composed modifier factory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package z

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier

/** A composed modifier factory; [kind] 3 is `statusBarsPadding()`. */
class ComposedModifier(arity: Int, private val kind: Int) : (Modifier, androidx.compose.runtime.Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int): Modifier =
        modifier.statusBarsPadding()
}
