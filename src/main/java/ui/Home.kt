package ui

import androidx.compose.ui.materialize

/** `BiasAlignment(horizontalBias, verticalBias)`. */
typealias BiasAlign = androidx.compose.ui.BiasAlignment

/** `Composer.materialize(modifier)`: resolves composed modifiers for a node. */
object ModifierMaterializer {
    @JvmStatic
    fun materialize(composer: androidx.compose.runtime.Composer, modifier: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier =
        composer.materialize(modifier)
}
