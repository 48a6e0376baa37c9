package composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/** A composable content slot taking its scope (`@Composable Scope.() -> Unit`). */
typealias ContentSlot = ComposableLambda

/** Composes the slot in [scope]. */
fun ComposableLambda.render(scope: Any?, composer: Composer, changed: Int) {
    invoke(scope, composer, changed)
}
