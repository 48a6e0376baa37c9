/*
 * Utility functions for several separate jobs: adjusting a text range after a deletion, wrapping
 * and creating coroutine continuations, copying bytes between buffers and channels, reading
 * parcels, growing capacities and building persistent lists. Three composables (a back-press
 * handler, a status button and a toggle indicator) follow the usual Compose restart-group
 * protocol. Each one opens a restart group and builds a dirty mask from its parameters. It skips
 * to the group end when nothing changed, and otherwise recomposes. It then registers an update
 * scope that calls it again with the same arguments. Apart from the thread-local Paint in
 * applyFontVariations, the functions keep no state of their own.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.util

import A0.v1_2
import F.M_2
import F.n_2
import K0.K_2
import K0.N_2
import L.H_2
import androidx.compose.runtime.Composer
import X2.SharedHelpers
import a5.KoinCompose
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.LongSparseArray
import android.view.translation.ViewTranslationResponse
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner
import backscreen.BackScreenBody
import backscreen.BackScreenViewModel
import components.LoaderArcDraw
import components.LoaderRestart
import components.ScreenRestart
import extensions.findActivity
import h0.PackedColors
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.D_2
import java.nio.ByteBuffer
import k5.Canvases
import app.support.Images
import app.support.Insets
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import l.n0_2
import screens.NavBackBar
import screens.StatusButtonRestart
import services.AppService
import services.ProgressProvider
import splash.SplashStartEffect
import splash.SplashViewModel
import status.StatusButtonContent
import status.StatusKind
import status.ToggleIndicatorRestart
import androidx.compose.animation.core.RepeatMode
import theme.AppColors
import theme.LocalAppColors
import z.ComposedModifier
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Alignment

// Moves or shrinks a text range after another range was deleted from the text.
fun adjustRangeAfterDelete(range: Long, deleted: Long): Long {
    // Both ends start as the range's own values. Each branch below moves one or both ends,
    // depending on how the deleted range sits against this one.
    var start = N_2.e(range)
    var end = N_2.d(range)
    // This tests whether the two ranges overlap. If they do not, the range is only shifted, and
    // only when its end lies past the deleted range's start.
    if ((N_2.e(deleted) < N_2.d(range)) and (N_2.e(range) < N_2.d(deleted))) {
        // When the deleted range covers the whole range, the range collapses to an empty range at
        // the deleted start.
        if ((N_2.e(deleted) <= N_2.e(range)) and (N_2.d(range) <= N_2.d(deleted))) {
            start = N_2.e(deleted)
            end = start
        } else if ((N_2.e(range) <= N_2.e(deleted)) and (N_2.d(deleted) <= N_2.d(range))) {
            end -= N_2.c(deleted)
        } else {
            val deletedStart = N_2.e(deleted)
            // Partial overlap: if the deletion starts after start, the tail is cut and end becomes
            // the deletion's start. Otherwise the head is cut, so start moves to the deletion's
            // start and end moves back by N_2.c(deleted).
            if (start >= N_2.d(deleted) || deletedStart > start) {
                end = N_2.e(deleted)
            } else {
                start = N_2.e(deleted)
                end -= N_2.c(deleted)
            }
        }
    } else if (end > N_2.e(deleted)) {
        // The whole range lies after the deleted text, so both ends move back by the same amount.
        start -= N_2.c(deleted)
        end -= N_2.c(deleted)
    }
    return t_2.n(start, end)
}

fun invokeWithWrappedContinuation(block: (Any?, Any?) -> Any?, receiver: Any?, completion: Continuation<*>): Any? {
    val context = completion.context
    // Continuations running in EmptyCoroutineContext get the L4.d_2 wrapper, which carries no
    // context. Any other context is passed on explicitly through L4.e_2.
    val wrapped: M4.a_2 = if (context === EmptyCoroutineContext) L4.d_2(completion) else L4.e_2(completion, context)
    return block.invoke(receiver, wrapped)
}

// Copies up to maxCount readable bytes of source into destination and returns the copied count.
fun appendFrom(destination: A4.a_2, source: B4.b_2, maxCount: Int): Int {
    // The copy is capped by both the source's readable span and maxCount.
    val count = Math.min(source.c - source.b, maxCount)
    val endIndex = destination.e
    val startIndex = destination.c
    val available = endIndex - startIndex
    // Example: startIndex 10, endIndex 14, limit 16 and count 5 give available 4, which is at most
    // 5. Since 16 - 14 + 4 = 6 is not below 5, there is no exception. Since 10 + 5 - 14 = 1 is
    // positive, destination.e is raised to 16 before the copy.
    if (available <= count) {
        val limit = destination.f
        if (limit - endIndex + available < count) {
            throw IllegalArgumentException("Can't append buffer: not enough free space at the end")
        }
        if (startIndex + count - endIndex > 0) {
            destination.e = limit
        }
    }
    val sourceStart = source.b
    // The source and destination are only advanced by count after the bytes are copied, so both
    // cursors move past exactly the bytes written.
    y4.b_2.a(source.a, destination.a, sourceStart, count, startIndex)
    source.c(count)
    destination.a(count)
    return count
}

suspend fun writeBytes(channel: ByteWriteChannel, bytes: ByteArray) {
    (channel as D_2).m0(bytes, bytes.size)
}

fun writeByteBuffer(output: A4.c_2, bb: ByteBuffer) {
    val limit = bb.limit()
    // The first chunk is requested with no previous chunk. Later requests pass the filled chunk
    // back in.
    var chunk = B4.c_2.f(output, 1, null)
    try {
        while (true) {
            val size = Math.min(bb.remaining(), chunk.e - chunk.c)
            // The limit is narrowed temporarily so the copy takes no more than the chunk can hold.
            // For example, with 10 bytes remaining and 4 bytes of room, the limit becomes position
            // + 4. It is restored right after, so the caller's buffer ends up with its original
            // limit.
            bb.limit(bb.position() + size)
            SharedHelpers.Q(chunk, bb)
            bb.limit(limit)
            if (!bb.hasRemaining()) {
                return
            }
            chunk = B4.c_2.f(output, 1, chunk)
        }
    } finally {
        // This runs after a normal return and after an exception, so output.c() is called once per
        // write.
        output.c()
    }
}

fun BackPressHandler(enabled: Boolean, onBack: () -> Unit, composer: Composer, changed: Int, defaults: Int) {
    var currentEnabled = enabled
    composer.startRestartGroup(-361453782)
    // Bit 1 of defaults means enabled was not supplied. Its dirty bits are then forced to 6, and
    // the value becomes true once composition proceeds.
    val defaultEnabled = defaults and 1
    val dirty = (if (defaultEnabled != 0) changed or 6 else (if (composer.changed(currentEnabled)) 4 else 2) or changed) or
        (if (composer.changedInstance(onBack)) 32 else 16)
    // The mask 0x13 == 18 holds only when both enabled and onBack are unchanged (bits 2 and 16
    // set, bit 0 clear). Only then may the body be skipped.
    if ((dirty and 0x13) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if (defaultEnabled != 0) {
            currentEnabled = true
        }
        // The callback is created once and reads onBack through this updated state, so it always
        // invokes the latest lambda instead of the one it was first built with.
        val currentOnBack = O.ComposeEffects.rememberUpdatedState(onBack, composer)
        var callback = composer.rememberedValue()
        val empty = Composer.Empty
        if (callback === empty) {
            callback = d.c_2(currentEnabled, currentOnBack)
            composer.updateRememberedValue(callback)
        }
        val backCallback = callback as d.c_2
        // The enable-state update is rebuilt only when enabled changed. It is applied as a side
        // effect after composition rather than during it.
        val enabledChanged = (dirty and 0xe) == 4
        var update = composer.rememberedValue()
        if (enabledChanged || update === empty) {
            update = M_2(backCallback, currentEnabled)
            composer.updateRememberedValue(update)
        }
        O.ComposeEffects.sideEffect(update as () -> Unit, composer)
        val owner = d.f_2.a(composer)
            ?: throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
        val dispatcher = owner.onBackPressedDispatcher
        val lifecycleOwner = composer.consume(LocalLifecycleOwner) as LifecycleOwner
        val keysChanged = composer.changedInstance(dispatcher) or composer.changedInstance(lifecycleOwner)
        var effect = composer.rememberedValue()
        // The registration effect is keyed on both the dispatcher and the lifecycle owner. If
        // either changes, a new effect is built for the same remembered callback.
        if (keysChanged || effect === empty) {
            effect = n_2(dispatcher, lifecycleOwner, backCallback, 11)
            composer.updateRememberedValue(effect)
        }
        O.b_2.d(lifecycleOwner, dispatcher, effect as (Any?) -> Any?, composer)
    }
    composer.endRestartGroup()?.updateScope(F.N_2(currentEnabled, onBack, changed, defaults))
}

// Packs two floats into one long, the first one in the high 32 bits.
fun packFloats(first: Float, second: Float): Long {
    val high = first.toRawBits().toLong()
    // The mask stops sign extension of a negative second value from overwriting the high half. For
    // example, packFloats(1f, 2f) gives 0x3F80000040000000.
    return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

fun StatusButton(kind: StatusKind, onClick: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) {
    composer.startRestartGroup(-1360036992)
    // Dirty bits: kind uses 4/2, onClick 32/16 and modifier 256/128. The skip test 0x93 == 146
    // requires all three to be unchanged.
    val dirty = (if (composer.changed(kind)) 4 else 2) or changed or (if (composer.changedInstance(onClick)) 32 else 16) or
        (if (composer.changed(modifier)) 256 else 128)
    if ((dirty and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val color: Long
        // The ordinals 0, 1 and 2 select firstKind, secondKind and primary. Any other ordinal
        // closes its group and throws. Each branch has its own replace-group key, so switching
        // kind does not reuse another branch's slots.
        when (kind.ordinal) {
            0 -> {
                composer.startReplaceGroup(-2034503893)
                color = (composer.consume(LocalAppColors) as AppColors).firstKind
                composer.endReplaceGroup()
            }
            1 -> {
                composer.startReplaceGroup(-2034501461)
                color = (composer.consume(LocalAppColors) as AppColors).secondKind
                composer.endReplaceGroup()
            }
            2 -> {
                composer.startReplaceGroup(-2034499285)
                color = (composer.consume(LocalAppColors) as AppColors).primary
                composer.endReplaceGroup()
            }
            else -> {
                composer.startReplaceGroup(-2034506095)
                composer.endReplaceGroup()
                throw NoWhenBranchMatchedException()
            }
        }
        val animatedColor = s.M_2.a(color, composer)
        val contentColor = (composer.consume(LocalAppColors) as AppColors).content
        a.SharedHelpers.i(
            modifier,
            composable.ComposableLambdas.create(-482819656, StatusButtonContent(modifier, onClick, contentColor, kind, animatedColor), composer),
            composer,
            ((dirty shr 6) and 0xe) or 0x30,
        )
    }
    composer.endRestartGroup()?.updateScope(StatusButtonRestart(kind, onClick, modifier, changed, 3))
}

fun createWithDefaults(path: t6.t_2, fileSystem: t6.j_2, key: String?, resource: k2.h_2?, mask: Int): j2.p_2 {
    // Bits 4 and 8 of mask drop key and resource to null. Path and fileSystem are always passed
    // through unchanged.
    val currentKey = if ((mask and 4) != 0) null else key
    val currentResource = if ((mask and 8) != 0) null else resource
    return j2.p_2(path, fileSystem, currentKey, currentResource)
}

fun ToggleIndicator(isActive: Boolean, modifier: Modifier, size: Float, composer: Composer, changed: Int) {
    var currentSize = size
    composer.startRestartGroup(-1610808591)
    val currentModifier: Modifier
    // The constant 0x1b0 marks modifier and size as unchanged, so only a change in isActive, or in
    // the changed flags the caller passes, can stop the skip.
    if ((((if (composer.changed(isActive)) 4 else 2) or changed or 0x1b0) and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
        currentModifier = modifier
    } else {
        val emptyModifier = Modifier
        // When the body runs, size is replaced by 12f and the layout uses the bare Modifier. These
        // are also the values handed to the restart scope.
        currentSize = 12f
        // Alpha targets 0 when active and 0.22 when inactive. That value feeds the bar's modifier.
        val alpha = t.g_2.a(if (isActive) 0.0f else 0.22f, null, composer, 0, 30)
        val measurePolicy = layout.Boxes.measurePolicy(Alignment.TopStart, false)
        val keyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(emptyModifier)
        val constructor = z0.UiNodeSetters.factory
        composer.startReusableNode()
        // A new layout node is created only on first insertion. On recomposition the existing node
        // is reused, and its measure policy, locals and modifier are set again.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setMeasurePolicy, measurePolicy)
        runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setLocals, localMap)
        val setKeyHash = z0.UiNodeSetters.setKeyHash
        // The compound key hash is written only when inserting or when it differs from the
        // remembered value.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            m4.CompositeKeyHash.store(keyHash, composer, keyHash, setKeyHash)
        }
        runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setModifier, materialized)
        val barModifier = androidx.compose.foundation.layout.SizeModifiers.width(
            androidx.compose.foundation.layout.c_2.a(
                androidx.compose.foundation.layout.BoxScopes.instance.alignModifier(emptyModifier, BiasAlignment(0.0f, -1.0f)),
                (alpha.value as Number).toFloat(),
            ),
            currentSize,
        )
        val colorsLocal = LocalAppColors
        z.o.a(
            androidx.compose.foundation.BackgroundModifiers.background(barModifier, (composer.consume(colorsLocal) as AppColors).secondary, E.e_2.a(50)),
            composer,
            0,
        )
        // Each state has its own replace-group key. The active state calls H_2.b, while the
        // inactive state calls H_2.a with ProgressProvider(6) and a start value of 0.
        if (isActive) {
            composer.startReplaceGroup(-1409129142)
            val indicatorModifier = Y6.d_2.N(androidx.compose.foundation.layout.SizeModifiers.fillMaxSize(emptyModifier, 0.4f))
            val trackColor = PackedColors.transparent
            H_2.b(indicatorModifier, (composer.consume(colorsLocal) as AppColors).secondary, currentSize, trackColor, 1, composer, 3462)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1408758940)
            val indicatorModifier = Y6.d_2.N(androidx.compose.foundation.layout.SizeModifiers.fillMaxSize(emptyModifier, 0.4f))
            val trackColor = PackedColors.transparent
            val indicatorColor = (composer.consume(colorsLocal) as AppColors).secondary
            H_2.a(ProgressProvider(6), indicatorModifier, indicatorColor, currentSize, trackColor, 1, 0.0f, composer, 27702)
            composer.endReplaceGroup()
        }
        composer.endNode()
        currentModifier = emptyModifier
    }
    composer.endRestartGroup()?.updateScope(ToggleIndicatorRestart(isActive, currentModifier, currentSize, changed))
}

fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
    // A leading int of 0 means null. Any other value means the object follows, so the writer must
    // have emitted the same marker before the object.
    return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
}

fun closeChannel(channel: ByteWriteChannel) {
    // Passing null closes the channel without a cause.
    channel.close(null)
}

fun createUnintercepted(receiver: Continuation<*>?, completion: Continuation<*>, block: (Any?, Any?) -> Any?): Continuation<*> {
    // A block that is already an M4.a_2 builds its own continuation. Other blocks are wrapped, and
    // the choice of wrapper depends on whether the context is EmptyCoroutineContext.
    return if (block is M4.a_2) {
        block.create(receiver, completion)
    } else {
        val context = completion.context
        if (context === EmptyCoroutineContext) L4.b_2(completion, receiver, block) else L4.c_2(completion, context, block, receiver)
    }
}

fun applyTranslations(manager: c0.c_2, responses: LongSparseArray<ViewTranslationResponse>) {
    val size = responses.size()
    // Entries are walked by index. Any missing response, value, text, node, semantics node, action
    // or callback makes the entry be skipped silently.
    for (index in 0 until size) {
        val key = responses.keyAt(index)
        val response = responses.get(key)
        if (response != null) {
            val value = androidx.core.view.b_2.m(response)
            if (value != null) {
                val text = value.text
                if (text != null) {
                    // The long key is narrowed with toInt before the lookup, so keys outside the
                    // Int range wrap around.
                    val node = manager.d().b(key.toInt()) as v1_2?
                    if (node != null) {
                        val semanticsNode = node.a
                        if (semanticsNode != null) {
                            val action = semanticsNode.d.i.g(H0.h_2.k) as H0.a_2?
                            if (action != null) {
                                val onTranslated = action.b as ((Any?) -> Any?)?
                                if (onTranslated != null) {
                                    onTranslated.invoke(K0.g_2(text.toString()))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

fun intEquals(value: Int, other: Int): Boolean {
    return value == other
}

fun expandedCapacity(oldCapacity: Int, minCapacity: Int): Int {
    // A negative minCapacity means the caller's requested size has already overflowed.
    if (minCapacity < 0) {
        throw AssertionError("cannot store more than MAX_VALUE elements")
    }
    // Growth is 1.5 times plus one, so 10 becomes 16. If the request is larger, the next power of
    // two is used: a minCapacity of 40 gives highestOneBit(39) = 32, shifted to 64.
    var newCapacity = oldCapacity + (oldCapacity shr 1) + 1
    if (newCapacity < minCapacity) {
        newCapacity = Integer.highestOneBit(minCapacity - 1) shl 1
    }
    // If the arithmetic overflows into a negative number, the result is clamped to Int.MAX_VALUE.
    return if (newCapacity < 0) Int.MAX_VALUE else newCapacity
}

fun getDrawable(context: Context, resId: Int): Drawable? {
    return n0_2.b().c(context, resId)
}

fun getOrNull(configuration: H0.i, key: H0.t_2): Any? {
    return configuration.i.g(key)
}

fun adjustOffset(
    k: K_2,
    i: Int,
): V0.j_2 {
    // When k.a.a.j is empty, k.h is used directly and no direction is looked up.
    return if (k.a.a.j.isEmpty()) {
        k.h(i)
    } else {
        val direction = k.b.d(i)

        // k.a is used when a neighbouring offset has the same direction value as this one
        if ((i != 0 && direction == k.b.d(i - 1)) ||
            (i != k.a.a.j.length && direction == k.b.d(i + 1))
        ) {
            k.a(i)
        } else {
            k.h(i)
        }
    }
}

fun triggerName(tableName: String, triggerType: String): String {
    // The name is wrapped in backticks so it can be used as a quoted SQL identifier. For example,
    // "users" and "INSERT" give `room_table_modification_trigger_users_INSERT`.
    return "`room_table_modification_trigger_" + tableName + "_" + triggerType + "`"
}

// True when an annotation of type K0.o intersects the whole text range.
fun hasIntersectingAnnotation(text: K0.g_2): Boolean {
    val length = text.j.length
    val annotations = text.i_2
    // A null annotation list, like a list with no matching entry, gives false.
    if (annotations != null) {
        val size = annotations.size
        for (index in 0 until size) {
            val range = annotations[index] as K0.e_2
            if (range.a is K0.o && K0.i.b(0, length, range.b, range.c)) {
                return true
            }
        }
        return false
    }
    return false
}

fun indexSegment(index: Int, shift: Int): Int {
    // This extracts five bits. For example, index 1000 with shift 5 gives 31, and with shift 0
    // gives 8.
    return (index shr shift) and 0x1f
}

fun interceptedOrSelf(continuation: Continuation<*>): Continuation<*> {
    // Only M4.c_2 instances are intercepted. Any other continuation is returned unchanged.
    return (continuation as? M4.c_2)?.intercepted() ?: continuation
}

fun isSecure(protocol: c4.E_2): Boolean {
    val name = protocol.a
    // The comparison is exact and case-sensitive, so only lowercase "https" and "wss" count.
    return name == "https" || name == "wss"
}

fun rememberStateHolder(composer: Composer): X.g_2 {
    composer.startReplaceGroup(-796079677)
    val holder = A6.b_2.O(arrayOfNulls<Any>(0), X.g_2.e, X.h_2.j, composer, 3072, 4) as X.g_2
    // The holder is remembered with no keys, but its c field is reassigned from the composition
    // local on every call.
    holder.c = composer.consume(X.l_2.a) as X.j_2?
    composer.endReplaceGroup()
    return holder
}

fun applyFontVariations(typeface: Typeface?, settings: O0.y_2, context: Context): Typeface? {
    val paintHolder = O0.F_2.a
    var result = typeface
    if (typeface == null) {
        result = null
    } else {
        val variations = settings.a
        // A null typeface gives null, and an empty variation list returns the typeface unchanged.
        if (!variations.isEmpty()) {
            val threadLocal = O0.F_2.a
            // Each thread keeps one Paint, which is created on first use and reused afterwards.
            var paint = threadLocal.get()
            if (paint == null) {
                paint = Paint()
                threadLocal.set(paint)
            }
            // The previous settings are cleared before the typeface is set, so variations from an
            // earlier call on this thread do not carry over.
            paint.setFontVariationSettings(null)
            paint.setTypeface(typeface)
            val density = q2.ScreenHelpers.c(context)
            paint.setFontVariationSettings(Y0.a_2.a(variations, null, O0.E_2(density, 0), 31))
            result = paint.getTypeface()
        }
    }
    return result
}

fun Iterable<*>.toPersistentList(): kotlinx.collections.immutable.ImmutableList {
    // Lists that are already persistent are returned as they are.
    val persistent = this as? kotlinx.collections.immutable.ImmutableList ?: this as? g5.a_2
    if (persistent != null) {
        return persistent
    }
    // An f5.c_2 is finished through its g5.d_2 g() method and is not copied.
    val built = (this as? f5.c_2)?.let { (it as g5.d_2).g() }
    if (built != null) {
        return built
    }
    val empty = g5.g_2.j
    if (this is Collection<*>) {
        val elements = empty.i
        // Up to 32 elements are copied straight into a new array
        if (size + elements.size <= 32) {
            val copy = elements.copyOf(size + elements.size)
            var position = elements.size
            val iterator = iterator()
            while (iterator.hasNext()) {
                copy[position] = iterator.next()
                position++
            }
            return g5.g_2(copy)
        }
        val builder = empty.e()
        builder.addAll(this)
        return builder.g()
    }
    val builder = empty.e()
    // A plain Iterable with no known size is fed into the builder element by element through
    // H4.t_2.n0.
    H4.t_2.n0(this, builder)
    return builder.g()
}
