/*
 * Static wrappers over Compose's materialize and composed, so that callers can build composed
 * modifiers and resolve them against a given composer.
 */
package a0

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.materialize

/** `Composer.materialize(modifier)` ([materialize]) and `composed` ([composed]). */
object ComposedModifiers {
    /**
     * materialize resolves the composed parts of the modifier within this composer's composition.
     */
    @JvmStatic
    fun materialize(composer: androidx.compose.runtime.Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

    /** `composed { factory(Modifier) }`. */
    @JvmStatic
    fun composed(modifier: Modifier, factory: (Modifier, androidx.compose.runtime.Composer, Int) -> Modifier): Modifier =
        modifier.composed { factory(Modifier, androidx.compose.runtime.currentComposer, 0) }
}
