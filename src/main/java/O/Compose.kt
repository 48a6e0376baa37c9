/*
 * Exposes rememberUpdatedState and SideEffect as static functions that take the composer
 * explicitly, running each one inside it through call.
 */
package O

import androidx.compose.runtime.SideEffect
import runtime.call

/** Runtime effects as plain functions of a composer. */
object ComposeEffects {
    /** `rememberUpdatedState(value)`. */
    @JvmStatic
    fun <T> rememberUpdatedState(value: T, composer: androidx.compose.runtime.Composer): androidx.compose.runtime.State<T> = composer.call { androidx.compose.runtime.rememberUpdatedState(value) }

    /** `SideEffect(effect)`. */
    @JvmStatic
    fun sideEffect(effect: () -> Unit, composer: androidx.compose.runtime.Composer) {
        // The explicit Unit type argument gives call its result type, since SideEffect returns
        // nothing.
        composer.call<Unit> { SideEffect(effect) }
    }
}
