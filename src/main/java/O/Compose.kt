@file:OptIn(InternalComposeApi::class)

package O

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import runtime.call

typealias o = androidx.compose.runtime.Composer
typealias Y_2<T> = androidx.compose.runtime.MutableState<T>
typealias T0<T> = androidx.compose.runtime.State<T>

/** Sets the state's value. */
fun <T> Y_2<T>.setValue(value: T) {
    this.value = value
}
typealias T_2 = Any
typealias j0_2 = CompositionLocalMap

fun o.S(key: Int) = startReplaceGroup(key)

/** `p(false)` closes a replace group, `p(true)` a node. */
fun o.p(node: Boolean) {
    if (node) endNode() else endReplaceGroup()
}

fun o.H(): Any? = rememberedValue()
fun o.d0(value: Any?) = updateRememberedValue(value)
fun o.g(value: Any?): Boolean = changed(value)
fun o.i(value: Any?): Boolean = changedInstance(value)
fun o.h(value: Boolean): Boolean = changed(value)
fun o.e(value: Int): Boolean = changed(value)
fun o.f(value: Long): Boolean = changed(value)
fun o.d(value: Float): Boolean = changed(value)
fun <T> o.k(local: CompositionLocal<T>): T = consume(local)
fun o.x(): Boolean = skipping
fun o.N() = skipToGroupEnd()
fun o.W() = startReusableNode()
fun <T> o.l(factory: () -> T) = createNode(factory)
fun o.g0() = useNode()
fun o.m(): CompositionLocalMap = currentCompositionLocalMap
fun o.U(key: Int): o = startRestartGroup(key)
fun o.r(): ScopeUpdateScope? = endRestartGroup()
fun o.P() = startDefaults()
fun o.q() = endDefaults()
fun o.w(): Boolean = defaultsInvalid
val o.O_3: Boolean get() = inserting
val o.P_3: Int get() = compoundKeyHash

/** The restart block of a scope; set only, as `updateScope(block)`. */
var ScopeUpdateScope.d: (o, Int) -> Unit
    get() = throw UnsupportedOperationException("The restart block is set only")
    set(value) = updateScope(value)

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
