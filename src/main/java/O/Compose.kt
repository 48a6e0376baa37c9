@file:OptIn(InternalComposeApi::class)

package O

import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import runtime.call

typealias o = androidx.compose.runtime.Composer
typealias T0<T> = androidx.compose.runtime.State<T>

/** `p(false)` closes a replace group, `p(true)` a node. */
fun o.p(node: Boolean) {
    if (node) endNode() else endReplaceGroup()
}

/** `Composer.Empty`, the value of an unused remembered slot. */
object k_2 {
    @JvmField
    val a: Any = o.Empty
}

/** Runtime functions as plain functions of a composer. */
object b_2 {
    /** `updateChangedFlags`. */
    @JvmStatic
    fun y(flags: Int): Int = runtime.RuntimeHelpers.updateChangedFlags(flags)

    /** `Updater.set`: applies [value] to the current node through [block] when it is new or changed. */
    @JvmStatic
    fun <T, V> v(composer: o, block: (T, V) -> Unit, value: V) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block)
        }
    }

    /** `LaunchedEffect(key) { block() }`. */
    @JvmStatic
    fun f(composer: o, block: Function2<*, *, *>, key: Any?) = runtime.Effects.launched(composer, block, key)

    /** `flow.collectAsState()` of a state flow. */
    @JvmStatic
    fun <T> l(flow: kotlinx.coroutines.flow.StateFlow<T>, composer: o): T0<T> = composer.call { flow.collectAsState() }

    /** `rememberUpdatedState(value)`. */
    @JvmStatic
    fun <T> u(value: T, composer: o): T0<T> = composer.call { rememberUpdatedState(value) }

    /** `SideEffect(effect)`. */
    @JvmStatic
    fun h(effect: () -> Unit, composer: o) {
        composer.call<Unit> { SideEffect(effect) }
    }
}
