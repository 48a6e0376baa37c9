@file:OptIn(InternalComposeApi::class)

package O

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SideEffect
import runtime.call

typealias o = androidx.compose.runtime.Composer
typealias T0<T> = androidx.compose.runtime.State<T>

/** `p(false)` closes a replace group, `p(true)` a node. */
fun o.p(node: Boolean) {
    if (node) endNode() else endReplaceGroup()
}

/** Runtime effects as plain functions of a composer. */
object ComposeEffects {
    /** `rememberUpdatedState(value)`. */
    @JvmStatic
    fun <T> rememberUpdatedState(value: T, composer: o): T0<T> = composer.call { androidx.compose.runtime.rememberUpdatedState(value) }

    /** `SideEffect(effect)`. */
    @JvmStatic
    fun sideEffect(effect: () -> Unit, composer: o) {
        composer.call<Unit> { SideEffect(effect) }
    }
}
