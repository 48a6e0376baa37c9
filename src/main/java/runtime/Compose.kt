@file:OptIn(InternalComposeApi::class)

package runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.staticCompositionLocalOf

/** `staticCompositionLocalOf(defaults)` as Java code builds it; [local] is the real local. */
class StaticLocal(defaults: () -> Any?) {
    @JvmField
    val local: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf(defaults)

    infix fun provides(value: Any?): ProvidedValue<Any?> = local provides value

    val current: Any?
        @Composable @ReadOnlyComposable get() = local.current
}

/** `CompositionLocalProvider(values) { content() }` called with the composer it was handed. */
object CompositionLocalProviders {
    @JvmStatic
    fun provide(values: Array<ProvidedValue<*>>, content: ComposableLambda, composer: Composer, changed: Int) {
        // Wrapped in a composable lambda so that CompositionLocalProvider runs under the composer
        // handed in.
        val call: @Composable () -> Unit = {
            CompositionLocalProvider(*values) { content.invoke(androidx.compose.runtime.currentComposer, 0) }
        }
        // On the JVM a no-argument composable is (Composer, Int); changed 1 sets bit 0, so it does
        // not skip.
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, 1)
    }
}

/** The runtime's `updateChangedFlags`: turns the "static" bits of a changed mask into "same". */
object RuntimeHelpers {
    /**
     * Bit 1 of each 3-bit slot, for ten slots; bit 0 and bits above 30 pass through unchanged.
     */
    private const val LOW_BITS = 0b001_001_001_001_001_001_001_001_001_001_0
    private const val HIGH_BITS = LOW_BITS shl 1

    @JvmStatic
    fun updateChangedFlags(flags: Int): Int {
        val lowBits = flags and LOW_BITS
        val highBits = flags and HIGH_BITS
        // Per slot, as high and low bits: 01 stays 01, 10 becomes 01, 11 stays 11 and 00 stays 00.
        // For example, 0b0100 becomes 0b0010.
        return (flags and (LOW_BITS or HIGH_BITS).inv()) or (lowBits or (highBits shr 1)) or ((lowBits shl 1) and highBits)
    }

    /** `Updater.set(value, setter)` on the node being built: written when new or changed. */
    @JvmStatic
    fun <T, V> setNodeValue(composer: Composer, setter: T.(V) -> Unit, value: V) {
        // Updater writes only while inserting or when value differs from the remembered one.
        androidx.compose.runtime.Updater<T>(composer).set(value, setter)
    }
}

/** `Composer.Empty`, the value of an unused remembered slot. */
object ComposerConstants {
    /**
     * A remembered slot equal to this has never been written.
     */
    @JvmField
    val EMPTY: Any? = Composer.Empty
}

/**
 * Runs [block] as a composable with the composer a plain function was handed, and returns its
 * value.
 */
fun <T> Composer.call(block: @Composable () -> T): T {
    // A composable lambda compiles to (Composer, Int) -> T; changed 1 sets bit 0, so it does not
    // skip.
    @Suppress("UNCHECKED_CAST")
    return (block as (Composer, Int) -> T)(this, 1)
}

/** Effects and coroutine scopes as plain functions of a composer. */
object Effects {
    /** `flow.collectAsState()` of a state flow. */
    @JvmStatic
    fun <T> collectStateFlow(flow: kotlinx.coroutines.flow.StateFlow<T>, composer: Composer): androidx.compose.runtime.State<T> =
        composer.call { flow.collectAsState() }

    /** `Updater.set`: writes [value] to the current node when inserting or when it changed. */
    @JvmStatic
    fun <N, T> setNodeValue(composer: Composer, setter: N.(T) -> Unit, value: T) {
        // Inserted nodes always get the value. Otherwise, equality with the remembered slot skips
        // unchanged values.
        if (composer.inserting || composer.rememberedValue() != value) {
            // Remembered first so that the next pass compares against this value.
            composer.updateRememberedValue(value)
            composer.apply(value, setter)
        }
    }

    /** `rememberCoroutineScope()`'s scope: the composition's apply context, cancelled when forgotten. */
    @JvmStatic
    fun createScope(composer: Composer): kotlinx.coroutines.CoroutineScope = CompositionScope(composer.applyCoroutineContext)

    /** `flow.collectAsState(initial, context)`. */
    @JvmStatic
    fun <T> collectState(
        flow: kotlinx.coroutines.flow.Flow<T>, initial: T?, context: kotlin.coroutines.CoroutineContext?,
        composer: Composer, changed: Int, defaults: Int,
    ): androidx.compose.runtime.State<T?> = composer.call {
        // A null context becomes the empty one, so collection runs in the effect's own context.
        flow.collectAsState(initial, context ?: kotlin.coroutines.EmptyCoroutineContext)
    }

    /** `LaunchedEffect(key) { block() }` for a suspend lambda compiled as `(scope, continuation) -> Any?`. */
    @JvmStatic
    fun launched(composer: Composer, block: Function2<*, *, *>, key: Any?) {
        composer.call {
            // The block restarts whenever key changes, and its coroutine is cancelled when the
            // effect leaves the composition.
            androidx.compose.runtime.LaunchedEffect(key) {
                // The raw compiled lambda is called with this continuation. COROUTINE_SUSPENDED
                // suspends; any other return is the result.
                @Suppress("UNCHECKED_CAST")
                val start = block as (kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Any?>) -> Any?
                kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { start(this, it) }
            }
        }
    }
}

/** Coroutine scope of a composition: a child job of the apply context, cancelled when the slot is forgotten. */
class CompositionScope(context: kotlin.coroutines.CoroutineContext) :
    kotlinx.coroutines.CoroutineScope, androidx.compose.runtime.RememberObserver {
    /**
     * The new Job's parent is the context's job, if any. Cancelling the parent cancels this scope,
     * but cancelling this scope leaves the parent running.
     */
    override val coroutineContext: kotlin.coroutines.CoroutineContext =
        context + kotlinx.coroutines.Job(context[kotlinx.coroutines.Job])

    override fun onRemembered() {}

    /**
     * Being forgotten and being abandoned both cancel the child job and all its coroutines.
     */
    override fun onForgotten() {
        coroutineContext[kotlinx.coroutines.Job]?.cancel()
    }

    override fun onAbandoned() {
        coroutineContext[kotlinx.coroutines.Job]?.cancel()
    }
}
