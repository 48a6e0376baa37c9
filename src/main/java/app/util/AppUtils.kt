/*
 * Collects standalone helpers: time-unit conversion, query-string parsing, byte-stream copying,
 * layout-constraint packing, TLS connection setup, route navigation, text-selection anchoring,
 * image sizing and two composable UI pieces. The functions keep no shared state; the only shared
 * resource is the chunk buffer borrowed from ChunkPools.DEFAULT during a channel copy and returned
 * afterwards. Several helpers call each other in a chain. parseQuery splits the string and passes
 * each segment to addQueryParam, which trims it with trimStartIndex and trimEndIndex.
 * connectTlsWithConfig builds a TlsConfig and delegates to connectTls, adjustSelection resolves
 * both handles through anchorForHandle, and constrainSize turns each Dimension into pixels via
 * dimensionToPx before clamping.
 */
package app.util

import about.AboutContent
import about.AboutRestart
import about.ExpandToggle
import about.ExpandableContent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.ZIndexElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import animation.Animations
import backhandling.BackHandlers
import base.Base
import androidx.compose.ui.graphics.Brush
import buffers.ChunkBuffer
import buffers.HeadReads
import bytes.ChunkPools
import bytes.Input
import cards.CardAction
import cards.CardContent
import cards.CardRestart
import common.Utils
import kotlinx.coroutines.CoroutineScope
import core.TextLayoutResult
import core.TlsConfig
import coroutines.ContextCombiner
import coroutines.ContextElement
import coroutines.ContextKey
import coroutines.EmptyExecutionContext
import coroutines.ExecutionContext
import data.Repository
import di.ScopeLocals
import extensions.Extensions
import extensions.SizeChecks
import filters.AllOf
import filters.AnyOf
import filters.Filter
import fonts.FontWeight
import futures.TrackedFuture
import geometry.Rect
import graphics.ColorValue
import graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import guards.Guards
import http.EmptyParameters
import http.Parameters
import http.ParametersBuilder
import imageload.RequestBuilder
import io.ktor.utils.io.ByteBufferChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.UnknownHostException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Arrays
import java.util.concurrent.ExecutionException
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.Boxes
import layout.Columns
import layout.InsetSides
import layout.Padding
import layout.Rows
import layout.Spacers
import locals.ModeLocals
import mainnav.DrawerToggle
import mainnav.MainContent
import mainnav.NavEffect
import app.nav.Screen
import app.ui.swipe.SwipeValue
import material.Drawers
import material.Icons
import material.Ripples
import androidx.compose.material3.Typography
import material.Texts
import mathutil.MathUtils
import androidx.compose.ui.layout.ContentScale
import modifiers.ModifierHelpers
import nav.NavBackStackEntry
import nav.NavController
import nav.NavHostController
import nav.NavOptions
import nav.NavOptionsBuilder
import nav.Navigator
import navfactory.ContextFactory
import navsave.SaveFunction
import org.xmlpull.v1.XmlPullParserException
import outlined.Outlines
import owners.OwnerLocals
import pages.PageContent
import painters.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import platform.PlatformHelper
import protocol.Endpoint
import protocol.ProtocolException
import rescache.AppException
import rescache.ResourceIdCache
import rescache.VectorCache
import rescache.VectorEntry
import rescache.VectorKey
import resources.ResourceHelpers
import root.RootRestart
import androidx.compose.runtime.Composer
import runtime.ComposerConstants
import runtime.Effects
import androidx.compose.runtime.MutableState
import saveable.Saveables
import saving.ContextRestorer
import screens.AvatarRestart
import screens.EffectRestart
import screens.ScreenRestart
import selection.AnchorInfo
import selection.BoundaryFunction
import selection.CrossStatus
import selection.LineLookup
import selection.SelectableInfo
import selection.Selection
import selection.SelectionLayout
import selection.WordAnchorLookup
import settings.InfoRowRestart
import settings.SettingsAction
import settings.SettingsEffect
import settings.SettingsState
import settings.SettingsViewModel
import settings.StatRowRestart
import shapes.ShapeDefaults
import sizing.Dimension
import sizing.PixelDimension
import sizing.Scale
import sizing.Size
import sockets.Connection
import sockets.Socket
import state.Saver
import strings.HexTables
import strings.StringOps
import androidx.compose.ui.text.style.TextAlign
import theme.ColorLocals
import theme.Colors
import theme.Spacing
import theme.SpacingLocals
import theme.TypographyLocals
import themeaccess.Theme
import time.DurationUnit
import tls.TlsConfigBuilder
import tls.TlsSetup
import topbar.BackBarContent
import topbar.TextCardRestart
import transforms.CircleCrop
import ui.Alignments
import ui.BaseModifier
import ui.Modifier
import ui.Modifiers
import uinode.NodeSetters
import utils.Shared
import vectors.VectorPainters
import widgets.Images
import widgets.Insets

/**
 * TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE or Long.MAX_VALUE instead
 * of overflowing, so 1500 ms to seconds gives 1.
 */
fun convertTimeUnits(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
    return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
}

fun convertTimeUnitsChecked(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
    return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
}

fun convertDouble(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
    val target = targetUnit.timeUnit
    val source = sourceUnit.timeUnit
    // The multiplier is how many target units fit in one source unit. It is zero when the target
    // is coarser, because convert truncates.
    val multiplier = target.convert(1L, source)
    // For example, seconds to milliseconds gives a multiplier of 1000, so 1.5 becomes 1500.0.
    if (multiplier > 0L) {
        return value * multiplier
    }
    // The target is coarser here, so the code divides by the number of source units in one target
    // unit. For milliseconds to seconds that is 1000, so 1500.0 becomes 1.5.
    return value / source.convert(1L, target)
}

/**
 * Wraps two filters into an AllOf over a two-element list.
 */
fun pairOf(first: Filter, second: Filter): AllOf = AllOf(listOf(first, second))

/**
 * Wraps two filters into an AnyOf over a two-element list.
 */
fun zipOf(first: Filter, second: Filter): AnyOf = AnyOf(listOf(first, second))

suspend fun transferChannel(source: ByteReadChannel, destination: ByteWriteChannel, limit: Long): Long {
    // Copying a channel into itself is rejected with IllegalArgumentException before any bytes
    // move.
    require(source !== destination)
    // A zero limit returns immediately without touching either channel.
    if (limit == 0L) return 0L
    // When both ends are ByteBufferChannel, the copy goes through the destination's own `o` call
    // instead of the generic chunk loop.
    if (source is ByteBufferChannel && destination is ByteBufferChannel) {
        return destination.o(source, limit)
    }
    return transferChannelLoop(source, destination, limit)
}

suspend fun transferChannelLoop(source: ByteReadChannel, destination: ByteWriteChannel, limit: Long): Long {
    // One pooled buffer is reused for every chunk, and the finally block returns it to the same
    // pool on success and on failure.
    val buffer = ChunkPools.DEFAULT.borrow() as ChunkBuffer
    // flushEach is the negation of the destination's `b` flag. It decides whether the source is
    // checked for available data after each chunk.
    val flushEach = !destination.b
    var copied = 0L
    try {
        while (true) {
            // The loop ends once copied reaches limit. Each pass asks for at most min(capacity,
            // remaining), so with a capacity of 4096 and a limit of 10000 the requests are 4096,
            // 4096 and then 1808, or less if a read returns fewer bytes.
            val remaining = limit - copied
            if (remaining == 0L) break
            val size = minOf(buffer.capacity.toLong(), remaining).toInt()
            // Both positions are reset to startGap and the limit is narrowed, so each read starts
            // into an empty buffer bounded by the remaining allowance.
            buffer.readPosition = buffer.startGap
            buffer.writePosition = buffer.readPosition
            buffer.limit = size
            val read = source.E(buffer)
            // A read result of -1 ends the copy early, and the count copied so far is returned.
            if (read == -1) break
            destination.i0(buffer)
            // If the first destination call leaves unread bytes in the buffer, they are handed on
            // with the second call before the next chunk overwrites the buffer.
            if (buffer.writePosition > buffer.readPosition) {
                destination.n0(buffer)
            }
            copied += read.toLong()
            if (flushEach) {
                if (source.t() == 0) {
                    destination.s(1)
                }
            }
        }
    } catch (cause: Throwable) {
        // Any failure is passed to the destination's `a` call before being rethrown, so the
        // destination sees the same cause the caller does.
        destination.a(cause)
        throw cause
    } finally {
        buffer.release(ChunkPools.DEFAULT)
    }
    return copied
}

fun isZero(value: Int): Boolean = (value == 0)

fun addQueryParam(target: ParametersBuilder, query: String, start: Int, equalsIndex: Int, end: Int) {
    // A segment with no '=' becomes a name with an empty value list. For example, " flag " is
    // stored as "flag" with no values.
    if (equalsIndex == -1) {
        val nameStart = trimStartIndex(start, end, query)
        val nameEnd = trimEndIndex(nameStart, end, query)
        // A name that trims to nothing is dropped, so an empty segment between two '&' adds
        // nothing.
        if (nameEnd > nameStart) {
            val name = query.substring(nameStart, nameEnd)
            target.appendAll(name, emptyList())
        }
        return
    }
    // The name spans from start to the '=' and the value runs from just after it to end, and each
    // part is trimmed separately. For example, " a = 1 " gives name "a" and value "1".
    val nameStart = trimStartIndex(start, equalsIndex, query)
    val nameEnd = trimEndIndex(nameStart, equalsIndex, query)
    // An empty name drops the whole pair even when a value is present, so "=5" adds nothing. An
    // empty value is still appended as "".
    if (nameEnd > nameStart) {
        val name = query.substring(nameStart, nameEnd)
        val valueStart = trimStartIndex(equalsIndex + 1, end, query)
        val value = query.substring(valueStart, trimEndIndex(valueStart, end, query))
        target.append(name, value)
    }
}

fun measureConstraints(width: Long, fillMaxWidth: Boolean, type: Int, density: Float): Long {
    // The precedence of && over || matters here. Width is left unbounded (Int.MAX_VALUE) when
    // fillMaxWidth is false and type is not 2, 4 or 5, or whenever the incoming constraint has no
    // bounded width.
    val maxWidth = if (!fillMaxWidth && !Shared.sameValue(type, 2) && !Shared.sameValue(type, 4) &&
        !Shared.sameValue(type, 5) || !ConstraintsOps.hasBoundedWidth(width)
    ) {
        Integer.MAX_VALUE
    } else {
        ConstraintsOps.maxWidth(width)
    }
    val minWidth = ConstraintsOps.minWidth(width)
    // The packed result always has minimum width and minimum height 0. Maximum width is the
    // rounded-up density clamped into [minWidth, maxWidth], or maxWidth itself when the two bounds
    // are equal. Maximum height is copied from the incoming constraint.
    return packConstraints(
        0,
        if (minWidth != maxWidth) Utils.coerceIn(MathUtils.roundUp(density), minWidth, maxWidth) else maxWidth,
        0,
        ConstraintsOps.maxHeight(width)
    )
}

fun trimEndIndex(start: Int, end: Int, text: String): Int {
    var endIndex = end
    // Steps end back over characters that Shared.isSpace accepts but never goes below start. An
    // all-space range therefore collapses to start.
    while (endIndex > start && Shared.isSpace(text[endIndex - 1])) {
        endIndex--
    }
    return endIndex
}

fun trimStartIndex(start: Int, end: Int, text: String): Int {
    var startIndex = start
    // Advances start over characters that Shared.isSpace accepts, stopping at end at the latest.
    // Callers then use the result as the lower bound for trimEndIndex.
    while (startIndex < end && Shared.isSpace(text[startIndex])) {
        startIndex++
    }
    return startIndex
}

fun describeMode(): String =
    if (isZero(0)) "Blocking" else if (isZero(1)) "Optional" else if (isZero(2)) "Async" else "Invalid(value=0)"

// The larger of the two width bounds decides how many bits remain for the height bounds.
fun packConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
    // Each bound is capped at 262142 first. For example, maxWidth 10000 gives base 10000, which
    // falls in [8191, 32767), so both height bounds are clamped to 65534. An unbounded maxWidth
    // with minWidth 0 gives base 0 and leaves the height cap at 262142.
    var baseHeight = 262142
    val width = minOf(minWidth, 262142)
    val rawMaxWidth = if (maxWidth == Int.MAX_VALUE) Integer.MAX_VALUE else minOf(maxWidth, 262142)
    val base = if (rawMaxWidth == Int.MAX_VALUE) width else rawMaxWidth
    if (base >= 8191) {
        if (base < 32767) {
            baseHeight = 65534
        } else if (base < 65535) {
            baseHeight = 32766
        } else {
            if (base >= 262143) {
                ConstraintsFactory.failTooLarge(base)
                throw AppException()
            }
            baseHeight = 8190
        }
    }
    // An unbounded maxHeight stays Int.MAX_VALUE rather than being capped, while minHeight is
    // always clamped to the chosen cap.
    val heightLimit = if (maxHeight != Int.MAX_VALUE) minOf(baseHeight, maxHeight) else Integer.MAX_VALUE
    return ConstraintsFactory.create(width, rawMaxWidth, minOf(baseHeight, minHeight), heightLimit)
}

// Same packing as packConstraints, with the height bounds deciding the bit split.
fun packConstraintsSwapped(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
    // This is the mirror of packConstraints. For example, maxHeight 40000 lands in [32767, 65535),
    // so both width bounds are clamped to 32766. Height bounds are only capped at 262142.
    var baseWidth = 262142
    val height = minOf(minHeight, 262142)
    val rawMaxHeight = if (maxHeight == Int.MAX_VALUE) Integer.MAX_VALUE else minOf(maxHeight, 262142)
    val base = if (rawMaxHeight == Int.MAX_VALUE) height else rawMaxHeight
    if (base >= 8191) {
        if (base < 32767) {
            baseWidth = 65534
        } else if (base < 65535) {
            baseWidth = 32766
        } else {
            if (base >= 262143) {
                ConstraintsFactory.failTooLarge(base)
                throw AppException()
            }
            baseWidth = 8190
        }
    }
    val widthLimit = if (maxWidth != Int.MAX_VALUE) minOf(baseWidth, maxWidth) else Integer.MAX_VALUE
    // Only the width values are limited by baseWidth, and an unbounded maxWidth stays
    // Int.MAX_VALUE.
    return ConstraintsFactory.create(minOf(baseWidth, minWidth), widthLimit, height, rawMaxHeight)
}

/**
 * A single element behaves as a one-entry context: lookup returns the element itself only when its
 * key matches, and null otherwise.
 */
fun getContextElement(element: ContextElement, key: ContextKey): ContextElement? =
    if (element.key != key) null else element

/**
 * Removing the element's own key leaves the empty context. Any other key leaves the element
 * unchanged.
 */
fun minusContextKey(element: ContextElement, key: ContextKey): ExecutionContext =
    if (element.key == key) EmptyExecutionContext.INSTANCE else element

/**
 * Adding to the empty context yields the element alone. Otherwise the other context is folded
 * starting from the element with ContextCombiner.PLUS.
 */
fun plusContext(element: ContextElement, context: ExecutionContext): ExecutionContext =
    if (context !== EmptyExecutionContext.INSTANCE) context.fold(element, ContextCombiner.PLUS) as ExecutionContext else element

/**
 * The cast throws ClassCastException for any KClass that is not a ClassBasedDeclarationContainer.
 */
fun getJavaClass(kClass: KClass<*>): Class<*> = (kClass as ClassBasedDeclarationContainer).jClass

/**
 * Returns the boxed wrapper for primitive classes and the class itself otherwise. For example,
 * Int::class maps to the primitive int and then to java.lang.Integer. A primitive name not listed
 * below is returned unchanged.
 */
fun getJavaObjectType(kClass: KClass<*>): Class<*> {
    var type = (kClass as ClassBasedDeclarationContainer).jClass
    if (!type.isPrimitive) {
        return type
    }
    when (type.name) {
        "double" -> type = java.lang.Double::class.java
        "int" -> type = java.lang.Integer::class.java
        "byte" -> type = java.lang.Byte::class.java
        "char" -> type = java.lang.Character::class.java
        "long" -> type = java.lang.Long::class.java
        "void" -> type = java.lang.Void::class.java
        "boolean" -> type = java.lang.Boolean::class.java
        "float" -> type = java.lang.Float::class.java
        "short" -> type = java.lang.Short::class.java
        else -> {}
    }
    return type
}

fun getKeyEventId(keyEvent: KeyEvent): Long {
    return Extensions.keyOf(keyEvent.keyCode)
}

fun getKeyAction(keyEvent: KeyEvent): Int {
    val action = keyEvent.action
    // Android's ACTION_DOWN (0) maps to 2 and ACTION_UP (1) maps to 1. Every other action, such as
    // ACTION_MULTIPLE, maps to 0.
    return if (action == 0) 2 else if (action == 1) 1 else 0
}

@Throws(ExecutionException::class)
fun getUninterruptibly(future: TrackedFuture<*>): Any? {
    // The future must already be complete, so get() is not expected to block. Calling this on an
    // unfinished future throws IllegalStateException instead of waiting.
    if (!future.isDone) {
        throw IllegalStateException(Base.lenientFormat("Future was expected to be done: %s", future))
    }
    var interrupted = false
    try {
        // Interrupts are swallowed and get() is retried, and the finally block then restores the
        // thread's interrupt flag. An ExecutionException from the future propagates unchanged.
        while (true) {
            try {
                return future.get()
            } catch (e: InterruptedException) {
                interrupted = true
            }
        }
    } finally {
        if (interrupted) {
            Thread.currentThread().interrupt()
        }
    }
}

fun parseQuery(query: String): Parameters {
    // A negative last index, meaning nothing to scan, returns the shared empty instance without
    // allocating a builder.
    if (StringOps.lastIndex(query) < 0) {
        return EmptyParameters.INSTANCE
    }
    val builder = ParametersBuilder(1)
    val lastIndex = StringOps.lastIndex(query)
    var count = 0
    var nameIndex = 0
    var equalsIndex = -1
    if (lastIndex >= 0) {
        var index = 0
        while (true) {
            // at most 1000 parameters are read
            if (count == 1000) break
            val ch = query[index]
            // Each '&' closes the current segment and resets the '=' position. Only the first '='
            // in a segment is recorded, so "a=b=c" yields name "a" and value "b=c".
            if (ch == '&') {
                addQueryParam(builder, query, nameIndex, equalsIndex, index)
                nameIndex = index + 1
                count++
                equalsIndex = -1
            } else if (ch == '=' && equalsIndex == -1) {
                equalsIndex = index
            }
            if (index == lastIndex) break
            index++
        }
    }
    // The trailing segment after the last '&' is added only when the cap was not hit. For example,
    // "a=1&b" yields a with value "1" and b with no values.
    if (count != 1000) {
        addQueryParam(builder, query, nameIndex, equalsIndex, query.length)
    }
    return builder.build()
}

fun readFully(input: Input, destination: ByteArray, length: Int) {
    var remaining = length
    // prepareFirst returns null when no data is available. In that case nothing is copied and the
    // full length is reported as missing.
    val head = HeadReads.prepareFirst(input, 1)
    if (head != null) {
        var current: ChunkBuffer = head
        var offset = 0
        while (true) {
            val size = try {
                // Each chunk gives up at most its readable bytes (writePosition minus
                // readPosition), capped by what is still needed.
                val chunkSize = minOf(remaining, current.writePosition - current.readPosition)
                Shared.readBytes(current, destination, offset, chunkSize)
                chunkSize
            } catch (cause: Throwable) {
                // The current chunk is completed before rethrowing, so the input's head is not
                // left mid-read.
                HeadReads.complete(input, current)
                throw cause
            }
            remaining -= size
            offset += size
            if (remaining > 0) {
                // When the input has no next chunk, the loop stops with bytes still owed, and the
                // check below reports the shortfall.
                current = HeadReads.prepareNext(input, current) ?: break
                continue
            }
            HeadReads.complete(input, current)
            break
        }
    }
    // Base.prematureEndOfStream is called with the number of bytes that could not be read.
    if (remaining > 0) {
        Base.prematureEndOfStream(remaining)
    }
}

fun writeHex(value: Long, bytes: ByteArray, offset: Int, count: Int) {
    var v = value
    // Writes count bytes of value as 2*count characters ending at offset + 2*count, with the least
    // significant byte last. Count 2 at offset 0 fills positions 3 and 2 first, then 1 and 0. The
    // array must hold offset + 2*count bytes.
    var index = count * 2 + offset
    for (i in 0 until count) {
        // Each table entry packs two characters. The low 8 bits go to the later position and the
        // next 8 bits go to the earlier one.
        val chars = HexTables.BYTE_TO_HEX[(0xFFL and v).toInt()]
        bytes[index - 1] = chars.toByte()
        index -= 2
        bytes[index] = (chars shr 8).toByte()
        v = v shr 8
    }
}

fun containsPoint(rect: Rect, x: Float, y: Float): Boolean {
    val left = rect.left
    // All four edges are inclusive, so a point exactly on the right or bottom edge counts as
    // inside.
    return x <= rect.right && left <= x && y <= rect.bottom && rect.top <= y
}

fun resolveResourceId(context: android.content.Context, attr: Int): Int {
    // The attribute is read from the Animation_Activity style. The result is -1 when that style
    // does not define it, and the TypedArray is recycled before returning.
    val ta = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
    val resId = ta.getResourceId(0, -1)
    ta.recycle()
    return resId
}

fun buildDatagram(buffer: ByteArray, type: Byte, firstShort: Short, secondShort: Short, datagram: ByteArray): java.nio.ByteBuffer {
    // The header is 8 bytes in ByteBuffer's default big-endian order: type, a zero byte, a zero
    // short, then the two shorts. The payload follows, so buffer needs at least 8 + datagram.size
    // bytes or put throws BufferOverflowException.
    val buf = java.nio.ByteBuffer.wrap(buffer)
    buf.put(type)
    buf.put(0.toByte())
    buf.putShort(0.toShort())
    buf.putShort(firstShort)
    buf.putShort(secondShort)
    buf.put(datagram)
    (buf as Buffer).flip()
    return buf
}

fun checkIndex(index: Int, size: Int) {
    // Valid element indexes are 0 until size.
    if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
}

fun checkNonNegative(value: Int, name: String) {
    if (value < 0) throw IllegalArgumentException("$name cannot be negative but was: $value")
}

fun checkPositionIndex(index: Int, size: Int) {
    // Unlike checkIndex, index == size is allowed, which is the position just past the last
    // element.
    if (index < 0 || index > size) throw IndexOutOfBoundsException("index: $index, size: $size")
}

fun checkRangeBounds(fromIndex: Int, toIndex: Int, size: Int) {
    // The bounds are checked before the order, so fromIndex -1 with toIndex -2 reports
    // IndexOutOfBoundsException rather than IllegalArgumentException.
    if (fromIndex < 0 || toIndex > size) throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    if (fromIndex > toIndex) throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
}

fun checkEntryNotNull(key: Any?, value: Any?) {
    // The key is checked first, so an entry with both key and value null reports the null key.
    if (key == null) {
        val text = value.toString()
        throw NullPointerException("null key in entry: null=$text")
    }
    if (value == null) {
        val text = key.toString()
        throw NullPointerException("null value in entry: $text=null")
    }
}

fun checkHyphen(index: Int, text: String) {
    if (text[index] != '-') {
        throw IllegalArgumentException("Expected '-' (hyphen) at index 8, but was ${text[index]}")
    }
}

fun navigateToRoute(controller: NavController, screen: Screen, builder: ((NavOptionsBuilder) -> Unit)?) {
    val current = controller.currentDestination()
    val currentRoute = current?.route
    val route = screen.route
    // Navigating to the route already shown does nothing, which avoids stacking duplicate entries.
    if (currentRoute == route) {
        return
    }
    val options: NavOptions?
    if (builder != null) {
        val optionsBuilder = NavOptionsBuilder()
        builder(optionsBuilder)
        options = optionsBuilder.build()
    } else if (screen.singleTop) {
        // For single-top screens, the options carry the hash of the route's deep-link URI string
        // and set popUpToRoute to the route itself.
        val hashCode = "android-app://androidx.navigation/".plus(route).hashCode()
        options = NavOptions(false, false, hashCode, true, false, -1, -1)
        options.popUpToRoute = route
    } else {
        options = null
    }
    if (controller.graph == null) {
        throw IllegalArgumentException("Cannot navigate to $route. Navigation graph has not been set for NavController $controller.")
    }
    // The route is matched against the graph for the current back stack. A missing graph or no
    // matching destination throws IllegalArgumentException naming the route.
    val graph = controller.findGraph(controller.backStack)
    val match = graph.matchRoute(route, true, graph)
        ?: throw IllegalArgumentException("Navigation destination that matches route $route cannot be found in the navigation graph ${controller.graph}")
    val destination = match.destination
    // The destination's default arguments are merged in, and a fresh Bundle is used when that
    // merge returns null.
    val args = destination.addInDefaultArgs(match.args) ?: Bundle()
    val deepLinkIntent = Intent()
    val destinationRoute = destination.route
    val uri = Uri.parse(if (destinationRoute != null) "android-app://androidx.navigation/".plus(destinationRoute) else "")
    deepLinkIntent.setDataAndType(uri, null)
    deepLinkIntent.action = null
    args.putParcelable("android-support-nav:controller:deepLinkIntent", deepLinkIntent)
    controller.navigate(destination, args, options)
}

@Throws(IOException::class)
suspend fun connectTls(connection: Connection, context: ExecutionContext, config: TlsConfig): Socket {
    try {
        return Utils.openTls(connection.socket, connection.input, connection.output, config, context) as Socket
    } catch (cause: Throwable) {
        connection.input.a(cause)
        connection.output.a(cause)
        connection.socket.close()
        throw cause
    }
}

suspend fun connectTlsWithConfig(connection: Connection, context: ExecutionContext, setup: TlsSetup): Socket {
    val builder = TlsConfigBuilder()
    setup.invoke(builder)
    // A new SecureRandom is created for each connection.
    val random = SecureRandom()
    val certificates = builder.certificates
    val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    // Initialising with a null KeyStore makes the factory use the platform's default trust store.
    factory.init(null as KeyStore?)
    val trustManagers: Array<TrustManager> = factory.trustManagers
    val list = ArrayList<TrustManager>()
    for (manager in trustManagers) {
        if (manager is X509TrustManager) {
            list.add(manager)
        }
    }
    // The first X509TrustManager is used. first() throws NoSuchElementException if the factory
    // returned none.
    val manager = list.first() as X509TrustManager
    val cipherSuites = builder.cipherSuites
    val serverName = builder.serverName
    return connectTls(connection, context, TlsConfig(random, certificates, manager, cipherSuites, serverName))
}

fun avatar(
    imageUrl: String?, modifier: BaseModifier?, size: Float, showBorder: Boolean, borderWidth: Float,
    composer: Composer, changed: Int, defaults: Int
) {
    var avatarSize = size
    var bordered = showBorder
    var width = borderWidth
    composer.startRestartGroup(594903322)
    // Bits are only queried from the composer for parameters whose state the caller did not
    // already pass in changed. Defaulted parameters get a fixed flag instead of a comparison.
    val urlFlags = if ((changed and 6) == 0) {
        (if (composer.changed(imageUrl)) 4 else 2) or changed
    } else {
        changed
    }
    var dirty = urlFlags or 0x30
    val sizeDefault = defaults and 4
    if (sizeDefault != 0) {
        dirty = urlFlags or 0x1b0
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedFloat(avatarSize)) 256 else 128)
    }
    val borderDefault = defaults and 8
    if (borderDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedBoolean(bordered)) 2048 else 1024)
    }
    val widthDefault = defaults and 0x10
    if (widthDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changedFloat(width)) 16384 else 8192)
    }
    val resultModifier: BaseModifier?
    if ((dirty and 0x2493) == 9362 && composer.skipping) {
        composer.skipToGroupEnd()
        resultModifier = modifier
    } else {
        resultModifier = BaseModifier.INSTANCE
        // Defaulted parameters resolve to a size of 32, a border shown, and a border width of 2.5.
        avatarSize = if (sizeDefault != 0) 32f else avatarSize
        if (borderDefault != 0) {
            bordered = true
        }
        if (widthDefault != 0) {
            width = 2.5f
        }
        // Without a URL, a placeholder icon is drawn inside a circle clipped to avatarSize, filled
        // with the theme's primary colour and padded by 8.
        if (imageUrl == null) {
            composer.startReplaceGroup(176671150)
            val placeholder = androidx.compose.foundation.layout.PaddingModifiers.padding(
                androidx.compose.foundation.BackgroundModifiers.background(
                    ModifierHelpers.clip(androidx.compose.foundation.layout.SizeModifiers.size(resultModifier, avatarSize), ShapeDefaults.CIRCLE),
                    (composer.consume(ColorLocals.LOCAL) as Colors).primary, RectangleShape
                ), 8f
            )
            Icons.icon(ResourceHelpers.painter(2131230878, composer, 6), placeholder, 0L, composer, 48, 8)
            composer.end(false)
        } else {
            composer.startReplaceGroup(177031184)
            composer.startReplaceGroup(-1379759907)
            var imageModifier = androidx.compose.foundation.layout.SizeModifiers.size(resultModifier, avatarSize)
            composer.startReplaceGroup(-1379759119)
            // The optional border uses the theme's textPrimary colour on a circle, with 1 of
            // padding inside it so the image does not cover the stroke.
            if (bordered) {
                val circle = ShapeDefaults.CIRCLE
                imageModifier = androidx.compose.foundation.layout.PaddingModifiers.padding(
                    Extensions.border(imageModifier, width, (composer.consume(ColorLocals.LOCAL) as Colors).textPrimary, circle), 1f
                )
            }
            composer.end(false)
            composer.end(false)
            val clipped = ModifierHelpers.clip(imageModifier, ShapeDefaults.CIRCLE).then(resultModifier)
            // The image request is built from the composition's Context and crops the loaded image
            // with CircleCrop, on top of the circular clip.
            val request = RequestBuilder(composer.consume(AndroidCompositionLocals_androidKt.b) as Context)
            request.data = imageUrl
            request.transformation = CircleCrop()
            ResourceHelpers.asyncImage(request.build(), clipped, composer, 1572912, 1976)
            composer.end(false)
        }
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        // The restart lambda captures the resolved values, so a recomposition started from this
        // scope reuses the defaults already applied.
        restartScope.block = AvatarRestart(imageUrl, resultModifier, avatarSize, bordered, width, changed, defaults)
    }
}

fun dimensionToPx(dimension: Dimension, scale: Scale): Int {
    val px: Int
    // Pixel dimensions pass through. Any other dimension maps to Int.MIN_VALUE for scale ordinal 0
    // and Int.MAX_VALUE for ordinal 1, and any other ordinal throws AppException.
    if (dimension is PixelDimension) {
        px = dimension.px
    } else {
        val ordinal = scale.ordinal
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw AppException()
            }
            px = Int.MAX_VALUE
        } else {
            px = Int.MIN_VALUE
        }
    }
    return px
}

fun actionCard(
    iconRes: Int, title: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier?, iconPadding: Dp?,
    composer: Composer, changed: Int, defaults: Int
) {
    composer.startRestartGroup(1432465125)
    // selected is passed into the card content but gets no change flag of its own here.
    var dirty = changed or (if (composer.changedInt(iconRes)) 4 else 2) or (if (composer.changed(title)) 32 else 16) or
        (if (composer.changedInstance(onClick)) 2048 else 1024)
    val paddingDefault = defaults and 0x20
    var padding: Dp?
    if (paddingDefault != 0) {
        dirty = dirty or 0x30000
        padding = iconPadding
    } else if ((changed and 0x30000) == 0) {
        padding = iconPadding
        dirty = dirty or (if (composer.changed(iconPadding)) 131072 else 65536)
    } else {
        padding = iconPadding
    }
    if ((0x12493 and dirty) == 74898 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        if (paddingDefault != 0) {
            padding = null
        }
        val cardPadding = (composer.consume(SpacingLocals.LOCAL) as Spacing).medium
        // All four card paddings use the theme's medium spacing. The shift moves onClick's change
        // bits from bit 10 or 11 down into the 0xe mask, so 2048 becomes 4, and the card's first
        // parameter inherits them.
        Base.card(
            onClick, modifier, null, Padding(cardPadding, cardPadding, cardPadding, cardPadding),
            ComposableLambdas.create(895760771, CardContent(iconRes, title, selected, padding), composer), composer,
            ((dirty shr 9) and 0xe) or 0x6030, 4
        )
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = CardRestart(iconRes, title, selected, onClick, modifier, padding, changed, defaults)
    }
}

fun adjustSelection(layout: SelectionLayout, boundary: BoundaryFunction): Selection {
    // Both handles are resolved against the same current selectable, with the crossed state from
    // the layout.
    val crossed = layout.crossStatus() == CrossStatus.CROSSED
    val info = layout.currentInfo as SelectableInfo
    return Selection(anchorForHandle(info, crossed, true, boundary), anchorForHandle(info, crossed, false, boundary), crossed)
}

fun updateAnchor(layout: SelectionLayout, info: SelectableInfo, anchor: AnchorInfo): AnchorInfo {
    var result = anchor
    val isStart = layout.isStartHandle
    val endOffset = info.rawEndOffset
    val startOffset = info.rawStartOffset
    val offset = if (isStart) startOffset else endOffset
    // Both lookups are lazy with no synchronisation, so the line and word anchor are only computed
    // on the paths that read them.
    val mode = LazyThreadSafetyMode.NONE
    val currentLine = ModifierHelpers.createLazy(mode, LineLookup(info, offset))
    val otherOffset = if (isStart) endOffset else startOffset
    val wordAnchor = ModifierHelpers.createLazy(mode, WordAnchorLookup(info, offset, otherOffset, layout, currentLine))
    // When the anchor belongs to a different selectable, it is replaced by the word-level anchor
    // at the handle's offset.
    if (info.selectableId != anchor.selectableId) {
        result = wordAnchor.value as AnchorInfo
    } else {
        val previous = info.rawPreviousOffset
        // If the handle has not moved since the previous offset, the existing anchor is returned
        // unchanged.
        if (offset != previous) {
            val layoutResult = info.layoutResult as TextLayoutResult
            val previousLine = layoutResult.paragraphs.lineForOffset(previous)
            // Moving to a different line snaps to the word anchor.
            if ((currentLine.value as Number).toInt() != previousLine) {
                result = wordAnchor.value as AnchorInfo
            } else {
                val anchorOffset = anchor.offset
                val wordRange = layoutResult.wordBoundary(anchorOffset)
                val status = if (startOffset < endOffset) {
                    CrossStatus.NOT_CROSSED
                } else if (startOffset > endOffset) {
                    CrossStatus.CROSSED
                } else {
                    CrossStatus.COLLAPSED
                }
                // This branch is taken when there is no previous offset, or when the handle moved
                // in the direction that enlarges the selection. For an uncrossed start handle that
                // means a lower offset, and for an uncrossed end handle a higher one. Crossing
                // flips both cases.
                if (previous == -1 || offset != previous &&
                    (if (isStart xor (status == CrossStatus.CROSSED)) offset < previous else offset > previous)
                ) {
                    // The word range is packed with its start in the high 32 bits and its end in
                    // the low 32 bits. An anchor in the middle of a word switches to a character
                    // anchor, while one sitting on a word edge snaps to the word anchor.
                    if (anchorOffset != (wordRange shr 32).toInt() && anchorOffset != (0xffffffffL and wordRange).toInt()) {
                        result = info.anchorAt(offset)
                    } else {
                        result = wordAnchor.value as AnchorInfo
                    }
                } else {
                    // Shrinking the selection always anchors at the exact character offset.
                    result = info.anchorAt(offset)
                }
            }
        }
    }
    return result
}

fun anchorForHandle(info: SelectableInfo, crossed: Boolean, isStart: Boolean, boundary: BoundaryFunction): AnchorInfo {
    // The boundary range is packed with its start in the high 32 bits and its end in the low 32
    // bits.
    val range = boundary.boundary(info, if (isStart) info.rawStartOffset else info.rawEndOffset)
    // An uncrossed start handle and a crossed end handle take the range end, and the other two
    // cases take the range start. For example, range [4, 9] gives 9 for an uncrossed start handle.
    val offset = if (crossed xor isStart) {
        range shr 32
    } else {
        0xffffffffL and range
    }
    return info.anchorAt(offset.toInt())
}

fun anchorWithOffset(anchor: AnchorInfo, info: SelectableInfo, offset: Int): AnchorInfo {
    // The new anchor keeps the old selectable id and takes its direction from the bidi run at the
    // new offset.
    val direction = (info.layoutResult as TextLayoutResult).bidiRunDirection(offset)
    val selectableId = anchor.selectableId
    return AnchorInfo(direction, offset, selectableId)
}

fun constrainSize(width: Int, height: Int, size: Size, scale: Scale, maxSize: Size): Long {
    var resultWidth = width
    var resultHeight = height
    // Size.ORIGINAL keeps the given width and height. Any other size replaces both values through
    // dimensionToPx.
    if (size != Size.ORIGINAL) {
        resultWidth = dimensionToPx(size.width, scale)
        resultHeight = dimensionToPx(size.height, scale)
    }
    // Each axis is clamped on its own, and only when the limit is in pixels and
    // SizeChecks.isUnbounded rejects the value. A 4000 by 3000 request under a 2048 by 2048 limit
    // becomes 2048 by 2048, so the aspect ratio is not kept.
    if (maxSize.width is PixelDimension && !SizeChecks.isUnbounded(resultWidth)) {
        val max = (maxSize.width as PixelDimension).px
        if (resultWidth > max) {
            resultWidth = max
        }
    }
    val maxHeight = maxSize.height
    if (maxHeight is PixelDimension && !SizeChecks.isUnbounded(resultHeight)) {
        val max = maxHeight.px
        if (resultHeight > max) {
            resultHeight = max
        }
    }
    // The width is packed into the high 32 bits and the height into the low 32 bits. The mask
    // keeps a negative height from spilling into the width bits.
    return (resultHeight.toLong() and 0xffffffffL) or (resultWidth.toLong() shl 32)
}

/**
 * Scale ordinal 0 takes the larger ratio, so the source covers the destination, and ordinal 1
 * takes the smaller ratio, so it fits inside. A 200 by 100 source for a 100 by 100 destination
 * gives ratios 0.5 and 1.0, so the results are 1.0 and 0.5. Other ordinals throw AppException.
 */
fun computeScale(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Scale): Double {
    val widthPercent = dstWidth.toDouble() / srcWidth
    val heightPercent = dstHeight.toDouble() / srcHeight
    val ordinal = scale.ordinal
    val result: Double
    if (ordinal != 0) {
        if (ordinal != 1) {
            throw AppException()
        }
        result = Math.min(widthPercent, heightPercent)
    } else {
        result = Math.max(widthPercent, heightPercent)
    }
    return result
}

/**
 * Subclasses supply the two halves of a framing protocol: encodeFrame builds an outgoing buffer
 * from a header and payload for a client, and receiveFrame decodes a received buffer for an
 * endpoint.
 */
abstract class AppUtils {
    constructor(name: String)

    constructor()

    abstract fun encodeFrame(clientId: Any, header: ByteArray, data: ByteArray): java.nio.ByteBuffer

    /**
     * The checked exceptions are declared so that Java callers must handle protocol and
     * host-resolution failures.
     */
    @Throws(ProtocolException::class, UnknownHostException::class)
    abstract fun receiveFrame(clientId: Endpoint, buffer: java.nio.ByteBuffer): Any
}
