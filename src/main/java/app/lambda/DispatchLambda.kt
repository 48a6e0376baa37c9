/*
 * Implements one single-argument function object that switches on an integer kind fixed at
 * construction, so one class serves many unrelated callbacks. These cover node traversal, graphics
 * layer setup, stream and task completion, a client hello body writer, colour conversion, border
 * drawing, click and scroll handling, navigation and alignment-line collection. Each branch casts
 * captured and the argument to the types it expects, so pairing a kind with the wrong captured
 * value fails at the cast when invoked. Only the navigation branch reads the extra options field,
 * which the secondary constructor fills. Branches return Unit, a computed value or a Boolean, as
 * each caller needs.
 */
package app.lambda

import android.graphics.Path
import android.graphics.RectF

import androidx.compose.ui.draw.ShadowGraphicsLayerElement

import animation.LabColor

import cache.CacheScope

import callbacks.Callback

import cipher.RecordCipher

import collection.ObjectMap
import collection.ObjectSet

import colorspace.ColorSpace
import colorspace.ColorSpaces

import corners.CornerRadii

import draw.CanvasScope
import draw.DrawScope
import draw.FillStyle
import draw.StrokeStyle

import drawing.DrawContext
import drawing.DrawDelegate

import events.AdHelper

import extensions.ComposerUpdate
import extensions.HashAndSign
import extensions.NamedCurve
import extensions.NamedCurves
import extensions.PointFormat
import extensions.PointFormats
import extensions.SignatureAlgorithms

import foundation.BorderCache
import foundation.BorderNode
import foundation.ClickableNode
import foundation.ClickableNodeImpl
import foundation.CombinedClickableNode
import foundation.EmptyDraw
import foundation.RoundBorderDraw
import foundation.ScrollDeltaState

import geometry.OffsetValue
import geometry.RoundRect
import geometry.Sizes

import graphics.BitmapConfig
import graphics.ColorValue
import graphics.GenericOutline
import graphics.ImageHolder
import graphics.LayerModifierNode
import graphics.LayerScope
import graphics.Outline
import graphics.PathOps
import graphics.Paths
import graphics.RectangleOutline
import graphics.RoundedOutline
import graphics.TintFilter

import handlers.EventSink

import handshake.CipherSuite
import handshake.ClientHandshake
import handshake.HandshakeDefaults

import http.HeaderList

import indexing.IndexedLookup

import input.InputEvent

import jobs.CompletableTask

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import layer.GraphicsLayer

import layout.AlignmentLine
import layout.LayoutCoordinates

import message.MessageHeaders

import navigation.BackStackEntry
import navigation.ControllerNavigatorState
import navigation.EntryFactory
import navigation.NavOptions
import navigation.Navigator

import node.AlignmentLines
import node.LinesOwner
import node.Traversal
import node.TraversalAction

import output.ByteWriter

import packets.Packet
import packets.PacketBuilder

import ranges.RangeHelpers

import records.RecordType

import resources.ClosableResource

import results.Conversions

import scrolling.ScrollLogic
import scrolling.ScrollNode

import session.PendingOperation
import session.StateChange

import shared.RoundRects
import shared.TypeProjection

import snapshot.ChangeObserver
import snapshot.ChangeSet

import stream.DrawLambda
import stream.Failure
import stream.StreamState

import support.CachedBorderDraw

import text.TextWriter

import unit.DpUnits

import writers.PacketWriter

/**
 * Single-argument lambda whose behaviour is selected by [kind]; [captured] is the value it closes over.
 */
class DispatchLambda(val captured: Any?, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Navigation options handed to navigate in kind 23; instances built with the primary
     * constructor leave it null, and navigate then receives null.
     */
    private var options: NavOptions? = null

    /**
     * Fixes kind at 23 so the navigator branch is chosen, then stores options after the primary
     * constructor has set captured to the navigator.
     */
    constructor(navigator: Navigator, options: NavOptions?) : this(navigator, 23) {
        this.options = options
    }

    /**
     * The type of p1 depends on the branch. Any kind outside 0 to 27 falls through to the
     * input-event branch, which returns true.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 visits a drop-target node. A detached node makes the traversal skip its
                // subtree. An attached node first forwards the visit to its last child, then
                // forgets that child and lets the traversal go on.
                val targetNode = p1 as DropTargetNode
                val action: TraversalAction
                if (!targetNode.node.isAttached) {
                    action = TraversalAction.SkipSubtreeAndContinueTraversal
                } else {
                    // The child is visited by a new instance with the same kind and captured
                    // value, so the same clearing happens one level down. The child's descendants
                    // are walked only when the child itself reports ContinueTraversal.
                    val target = targetNode.lastChild
                    if (target != null) {
                        val event = captured as AdHelper
                        val visitor = DispatchLambda(event, 0)
                        if (visitor.invoke(target) == TraversalAction.ContinueTraversal) {
                            Traversal.traverseDescendants(target, visitor)
                        }
                    }
                    // Both references are cleared after the child has been handled, so this node
                    // no longer points at that child on later visits.
                    targetNode.lastChild = null
                    targetNode.currentTarget = null
                    action = TraversalAction.ContinueTraversal
                }
                return action
            }

            1 -> {
                // Kind 1 copies a shadow element onto the layer scope. Only the elevation is
                // converted; shape, clip and both shadow colours are passed through unchanged.
                val layerScope = p1 as LayerScope
                val element = captured as ShadowGraphicsLayerElement
                // Raw elevation value; at density 2.0 an elevation of 4 becomes a shadow elevation
                // of 8.0 below.
                val elevation = element.elevation.value
                // The element's elevation is scaled by density, so it is given in dp and used in
                // pixels.
                layerScope.setShadowElevation(layerScope.graphicsDensity.density() * elevation)
                layerScope.setShape(
                    element.shape
                )
                layerScope.setClip(
                    element.clip
                )
                layerScope.setAmbientShadowColor(
                    element.ambientColor
                )
                layerScope.setSpotShadowColor(
                    element.spotColor
                )
                return Unit
            }

            2 -> {
                // Kind 2 is a completion handler. A non-null cause is first sent to the events
                // channel as a Failure, then the resource is closed. A normal completion with a
                // null cause only closes it.
                val it = p1 as Throwable?
                val state = captured as StreamState
                if (it != null) {
                    state.events.send(Failure(it))
                }
                // The resource is closed only if its lazy value was already created, so finishing
                // never forces it into existence just to close it.
                if (state.resource.isInitialized()) {
                    (state.resource.value as ClosableResource).close()
                }
                return Unit
            }

            3 -> {
                // Kind 3 copies a layer modifier's scale, alpha, rotation, transform origin,
                // shape, clip and shadow colours onto the layer scope. Shadow elevation is always
                // set to 0 here, whatever the modifier holds.
                val layerScope = p1 as LayerScope
                val modifier = captured as LayerModifierNode
                layerScope.setScaleX(
                    modifier.scaleX
                )
                layerScope.setScaleY(
                    modifier.scaleY
                )
                layerScope.setAlpha(
                    modifier.alpha
                )
                layerScope.setShadowElevation(
                    0.0f
                )
                layerScope.setRotationZ(
                    modifier.rotationZ
                )
                // Camera distance is written to the field directly rather than through a setter,
                // so its mutated-fields bit is set by hand. The bit and the field change only when
                // the new value differs; an equal value leaves both untouched.
                val cameraDistance = modifier.cameraDistance
                if (layerScope.cameraDistance != cameraDistance) {
                    layerScope.mutatedFields = layerScope.mutatedFields or 0x800
                    layerScope.cameraDistance = cameraDistance
                }
                layerScope.setTransformOrigin(
                    modifier.transformOrigin
                )
                layerScope.setShape(
                    modifier.shape
                )
                layerScope.setClip(
                    modifier.clip
                )
                if ((null as Any?) != null) {
                    layerScope.mutatedFields = layerScope.mutatedFields or 0x20000
                }
                layerScope.setAmbientShadowColor(
                    modifier.ambientShadowColor
                )
                layerScope.setSpotShadowColor(
                    modifier.spotShadowColor
                )
                // The 0x8000 bit is set only when isDefaultCompositing(0) reports false.
                if (!Outline.isDefaultCompositing(0)) {
                    layerScope.mutatedFields = layerScope.mutatedFields or 0x8000
                }
                return Unit
            }

            4 -> {
                // Kind 4 passes the completion cause, null or not, straight to a on the captured
                // object.
                val it = p1 as Throwable?
                (captured as io.ktor.utils.io.F_2).a(it)
                return Unit
            }

            5 -> {
                // Kind 5: resumeWith receives a failure Result only for a non-null cause; a null
                // cause returns Unit without touching the captured object.
                val it = p1 as Throwable?
                if (it != null) {
                    (captured as io.ktor.utils.io.jvm.javaio.c_2).b.resumeWith(Result.failure(it))
                }
                return Unit
            }

            6 -> {
                // Kind 6 ignores the cause, so the task is marked completed after both normal and
                // exceptional completion.
                val it = p1 as Throwable?
                (captured as CompletableTask).onCompleted()
                return Unit
            }

            7 -> {
                // Kind 7 draws the layer's content. It clips to the layer's path only when clip is
                // on, path clipping is requested and a clip path exists; otherwise the content is
                // drawn without that clip.
                val canvas = p1 as DrawScope
                val layer = captured as GraphicsLayer
                val displayList = layer.clipPath
                if (layer.clip && layer.clipToPath && displayList != null) {
                    val drawParams = canvas.drawContext()
                    // The value read before save is handed to restoreCanvas in the finally block,
                    // so the canvas is restored even when drawContent throws.
                    val outerIndex = drawParams.size()
                    drawParams.canvas().save()
                    try {
                        (
                            (drawParams.transform as DrawDelegate).owner as DrawContext
                            )
                            .canvas().clipPath(displayList)
                        layer.drawContent(canvas)
                    } finally {
                        ComposerUpdate.restoreCanvas(drawParams, outerIndex)
                    }
                } else {
                    layer.drawContent(canvas)
                }
                return Unit
            }

            8 -> {
                // Kind 8 writes a client hello body in the fixed order the format needs: version,
                // client random, session id, cipher suites, compression methods, then an
                // extensions block. Each extension is built as its own packet, so the block's
                // total length can be written ahead of them.
                val output = p1 as PacketBuilder
                val recordType: RecordType = HandshakeDefaults.type
                val handshake = captured as ClientHandshake
                val extensions = handshake.config
                // Cipher suites must be held in an ArrayList. Each suite adds a two-byte code, so
                // the list length written below is twice the count; 3 suites give 6.
                val list = extensions.cipherSuites as ArrayList<*>
                val sessionId = ByteArray(32)
                val random = handshake.clientRandom
                // The version short is written first, followed by every byte of the client random.
                PacketWriter.writeShort(output, 771.toShort())
                ByteWriter.writeFully(
                    output,
                    random,
                    0,
                    random.size,
                )
                // The length byte 32 precedes the 32-byte session id array, so the two always
                // agree.
                output.writeByte(32.toByte())
                ByteWriter.writeFully(output, sessionId, 0, 32)
                PacketWriter.writeShort(output, (list.size * 2).toShort())
                for (element in list) {
                    PacketWriter.writeShort(output, (element as CipherSuite).code)
                }
                // A compression method list of count 1 follows, holding the single value 0.
                output.writeByte(1.toByte())
                output.writeByte(0.toByte())
                // Extension packets are collected here first so their combined size is known
                // before any of them goes into output.
                val encoded = ArrayList<Packet>()
                // signature algorithms extension
                val points = SignatureAlgorithms.supported
                // Layout: type 13, extension length (list length + 2), list length, then a hash
                // byte and a sign byte per algorithm. With 4 algorithms that writes 13, 10, 8 and
                // then 8 bytes of pairs.
                val signaturesBuilder = PacketBuilder()
                val signaturesPacket =
                    try {
                        PacketWriter.writeShort(signaturesBuilder, 13.toShort())
                        val length = points.size * 2
                        PacketWriter.writeShort(signaturesBuilder, (length + 2).toShort())
                        PacketWriter.writeShort(signaturesBuilder, length.toShort())
                        for (element in points) {
                            val algorithm = element as HashAndSign
                            signaturesBuilder.writeByte(ComposerUpdate.hashByte(algorithm.hash))
                            signaturesBuilder.writeByte(ComposerUpdate.signByte(algorithm.sign))
                        }
                        signaturesBuilder.build()
                    } catch (e: Throwable) {
                        signaturesBuilder.close()
                        throw e
                    }
                encoded.add(signaturesPacket)
                // supported named curves extension
                val curves = NamedCurves.supported
                val curvesBuilder = PacketBuilder()
                val curvesPacket =
                    try {
                        // The cap keeps curves.size * 2 + 2 inside a positive Short: 16382 curves
                        // give 32764 + 2 = 32766, while 16383 are rejected.
                        if (curves.size > 16382) {
                            throw IllegalArgumentException(
                                "Too many named curves provided: at most 16382 could be provided",
                            )
                        }
                        // Same layout as the signature block, with type 10 and two-byte curve
                        // codes; two curves give lengths 6 and 4.
                        PacketWriter.writeShort(curvesBuilder, 10.toShort())
                        val length = curves.size * 2
                        PacketWriter.writeShort(curvesBuilder, (2 + length).toShort())
                        PacketWriter.writeShort(curvesBuilder, length.toShort())
                        val iterator = curves.iterator()
                        while (iterator.hasNext()) {
                            PacketWriter.writeShort(curvesBuilder, (iterator.next() as NamedCurve).code)
                        }
                        curvesBuilder.build()
                    } catch (e: Throwable) {
                        curvesBuilder.close()
                        throw e
                    }
                encoded.add(curvesPacket)
                // point formats extension
                val formats = PointFormats.supported
                val formatsBuilder = PacketBuilder()
                val formatsPacket =
                    try {
                        // Point formats use a one-byte count and one-byte codes, so the extension
                        // length is count + 1; a single format gives 2.
                        PacketWriter.writeShort(formatsBuilder, 11.toShort())
                        val size = formats.size
                        PacketWriter.writeShort(formatsBuilder, (size + 1).toShort())
                        formatsBuilder.writeByte(size.toByte())
                        val iterator = formats.iterator()
                        while (iterator.hasNext()) {
                            formatsBuilder.writeByte((iterator.next() as PointFormat).code)
                        }
                        formatsBuilder.build()
                    } catch (e: Throwable) {
                        formatsBuilder.close()
                        throw e
                    }
                encoded.add(formatsPacket)
                val nName = extensions.serverName
                if (nName != null) {
                    // server name indication extension
                    val nameBuilder = PacketBuilder()
                    val namePacket =
                        try {
                            // Rejecting 32762 characters or more keeps nName.length + 5 at most
                            // 32766, inside a positive Short.
                            if (nName.length >= 32762) {
                                throw IllegalArgumentException(
                                    "Server name length limit exceeded: at most 32762 characters allowed",
                                )
                            }
                            // Layout: type 0, extension length (name + 5), list length (name + 3),
                            // name type byte 0, name length, then the text. For a 4-character name
                            // the three lengths are 9, 7 and 4.
                            PacketWriter.writeShort(nameBuilder, 0.toShort())
                            PacketWriter.writeShort(nameBuilder, (nName.length + 5).toShort())
                            PacketWriter.writeShort(nameBuilder, (nName.length + 3).toShort())
                            nameBuilder.writeByte(0.toByte())
                            PacketWriter.writeShort(nameBuilder, nName.length.toShort())
                            TextWriter.writeText(nameBuilder, nName)
                            nameBuilder.build()
                        } catch (e: Throwable) {
                            nameBuilder.close()
                            throw e
                        }
                    encoded.add(namePacket)
                }
                // The extensions length is the sum of every packet's remaining size. For example,
                // signature packets of 12 bytes, curves of 10 and formats of 6 give 28, written
                // before the packets themselves.
                var allTotal = 0
                for (part in encoded) {
                    allTotal += part.remaining().toInt()
                }
                PacketWriter.writeShort(output, allTotal.toShort())
                for (part in encoded) {
                    output.writePacket(part)
                }
                return Unit
            }

            9 -> {
                // Kind 9 maps a header index to the header name at that position.
                val key = (p1 as Number).toInt()
                return (captured as HeaderList).name(key)
            }

            10 -> {
                // Kind 10 renders a type projection. A null variance gives the star "*"; otherwise
                // ordinal 0 gives the bare type, 1 prefixes "in " and 2 prefixes "out ". For
                // example, ordinal 2 with type text "String" gives "out String". When type is
                // null, "null" is used as its text.
                val projectionKind = p1 as TypeProjection
                val variance = projectionKind.variance
                val render: String
                if (variance == null) {
                    render = "*"
                } else {
                    val type = projectionKind.type
                    val typeString =
                        type?.a(true)
                            ?: type.toString()
                    render =
                        when (variance.ordinal) {
                            0 -> typeString

                            1 -> "in ".plus(typeString)

                            2 -> "out ".plus(typeString)

                            else ->
                                throw NoWhenBranchMatchedException()
                        }
                }
                return render
            }

            11 -> {
                // Kind 11 writes the send cipher's whole IV into the builder, from offset 0 to its
                // size.
                val builder = p1 as PacketBuilder
                val iv =
                    (captured as RecordCipher)
                        .sendCipher
                        .iv
                ByteWriter.writeFully(builder, iv, 0, iv.size)
                return Unit
            }

            12 -> {
                // Kind 12 forwards the integer index to lookup and returns its result unchanged.
                val it = (p1 as Number).toInt()
                return (captured as IndexedLookup).lookup(it)
            }

            13 -> {
                // Kind 13 applies the change set first and only then passes the same set to the
                // optional onApplied callback, so the callback runs after applyChanges returns.
                val updates = p1 as ChangeSet
                val observer = captured as ChangeObserver
                observer.applyChanges(updates)
                val onApplied = observer.onApplied
                if (onApplied != null) {
                    (onApplied as Function1<Any?, Any?>).invoke(updates)
                }
                return Unit
            }

            14 -> {
                // Kind 14 renders one element of a map's text. An element that is the map itself,
                // compared by identity, prints as "(this)" instead of calling toString on itself.
                return if (p1 !== captured as ObjectMap) {
                    p1.toString()
                } else {
                    "(this)"
                }
            }

            15 -> {
                // Kind 15 applies the same identity guard for a set. An equal but distinct set
                // still prints through its own toString.
                return if (p1 !== captured as ObjectSet) {
                    p1.toString()
                } else {
                    "(this)"
                }
            }

            16 -> {
                // Kind 16 clamps each Lab component before conversion: lightness and alpha to
                // 0..1, and the two colour axes to -0.5..0.5. For example, lightness 1.2 becomes
                // 1.0 and greenRed -0.7 becomes -0.5.
                val it = p1 as LabColor
                var red =
                    it.lightness
                if (red < 0.0f) {
                    red = 0.0f
                }
                if (red > 1.0f) {
                    red = 1.0f
                }
                var green = it.greenRed
                if (green < -0.5f) {
                    green = -0.5f
                }
                if (green > 0.5f) {
                    green = 0.5f
                }
                var blue = it.blueYellow
                if (blue < -0.5f) {
                    blue = -0.5f
                }
                if (blue > 0.5f) {
                    blue = 0.5f
                }
                var alpha = it.alpha
                if (alpha < 0.0f) {
                    alpha = 0.0f
                }
                if (alpha > 1.0f) {
                    alpha = 1.0f
                }
                // The clamped values form a colour in the Lab space, which is then converted to
                // the captured colour space and wrapped.
                return ColorValue(
                    ColorValue.convert(
                        Outline.color(
                            red,
                            green,
                            blue,
                            alpha,
                            ColorSpaces.labSpace,
                        ),
                        captured as ColorSpace,
                    ),
                )
            }

            17 -> {
                // Kind 17 compares the argument with every header name. The loop never stops
                // early, so the last matching index wins. It returns true when no name matches or
                // when the matching header's value is null.
                val prefix = p1 as String
                val headers = (captured as MessageHeaders).headers
                val iterator = RangeHelpers.until(0, headers.size()).iterator()
                var match: Any? = null
                while (iterator.hasNext()) {
                    val index = iterator.next()
                    if (prefix == headers.name((index as Number).toInt())) {
                        match = index
                    }
                }
                val number = match as Int?
                return (if (number != null) headers.value(number) else null) == null
            }

            18 -> {
                // Kind 18 is a cancellation handler. It cancels the stored continuation with the
                // cause, if one is present, and always clears the field so later calls find
                // nothing to cancel.
                val cause = p1 as Throwable?
                val operation = captured as PendingOperation
                val continuation = operation.continuation
                if (continuation != null) {
                    continuation.cancel(cause)
                }
                operation.continuation = null
                return Unit
            }

            19 -> {
                // Kind 19 builds the border draw step. It needs a non-negative width in pixels and
                // a positive smaller side; otherwise it draws only through EmptyDraw. The outline
                // type then picks a path, rounded-rectangle or rectangle strategy, all sharing the
                // stroke values computed first.
                val drawContext = p1 as CacheScope
                val context = captured as BorderNode
                val borderWidth = context.width
                val result: DrawDelegate
                if (drawContext.density() * borderWidth >= 0.0f &&
                    Sizes.minDimension(drawContext.params.size()) > 0.0f
                ) {
                    // A width equal to 0 dp becomes 1 pixel. Other widths are scaled and rounded
                    // up, so 1.3 dp at density 2.0 gives 2.6 and then 3.
                    val all =
                        if (DpUnits.isEqual(context.width, 0.0f)) {
                            1.0f
                        } else {
                            Math.ceil((drawContext.density() * context.width).toDouble()).toFloat()
                        }
                    val minDimension =
                        Sizes.minDimension(drawContext.params.size())
                    // The stroke is capped at half the smaller side, rounded up. A 10 x 4 area
                    // with a 3-pixel width gives min(3, ceil(2)) = 2.
                    val dstCorner =
                        Math.min(
                            all,
                            Math.ceil((minDimension / 2).toDouble()).toFloat(),
                        )
                    // Half the stroke is the inset of the stroke's centre line, so a stroke drawn
                    // there stays inside the bounds; offset uses it for both x and y.
                    val halfStroke = dstCorner / 2
                    // offsets and sizes are packed as (x bits << 32) | y bits
                    val offset =
                        (halfStroke.toRawBits().toLong() shl 32) or
                            (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    // The stroked rectangle is the area less one full stroke on each axis, so 10 x
                    // 4 with stroke 2 gives 8 x 2.
                    val pointX =
                        Float.fromBits((drawContext.params.size() shr 32).toInt()) - dstCorner
                    val pointY =
                        Float.fromBits((drawContext.params.size() and 0xffffffffL).toInt()) - dstCorner
                    val point =
                        (pointX.toRawBits().toLong() shl 32) or
                            (pointY.toRawBits().toLong() and 0xffffffffL)
                    // A border counts as large when twice the stroke exceeds the smaller side.
                    // With stroke 2 on a 4-pixel side, 4 > 4 is false, so it is still treated as
                    // not large.
                    val size =
                        dstCorner * 2
                    val largeBorder =
                        size > Sizes.minDimension(drawContext.params.size())
                    // The outline is built for the current size, layout direction and density. Its
                    // class selects one of three branches, and any other outline class throws.
                    val outline =
                        context.shape.createOutline(
                            drawContext.params.size(),
                            drawContext.params.layoutDirection,
                            drawContext,
                        )
                    if (outline is GenericOutline) {
                        val brush = context.brush
                        // Large borders on a generic outline draw through DrawLambda directly.
                        // Smaller ones are first rendered into a bitmap kept in the node's border
                        // cache.
                        if (largeBorder) {
                            result = drawContext.onDrawWithContent(DrawLambda(17, outline, brush))
                        } else {
                            val config: Int
                            val colorFilter: TintFilter?
                            if (brush != null) {
                                val opaque = ColorValue.withAlpha(brush.color, 1.0f)
                                colorFilter = TintFilter(opaque, 5)
                                config = 1
                            } else {
                                config = 0
                                colorFilter = null
                            }
                            val outlinePath = outline.path
                            val bounds = outlinePath.bounds()
                            // The border cache is created lazily on the node and kept across
                            // calls, so its path, bitmap, canvas and draw scope are reused between
                            // draws.
                            if (context.borderCache == null) {
                                context.borderCache = BorderCache()
                            }
                            val target = context.borderCache!!
                            var path = target.path
                            if (path == null) {
                                path = Paths.create()
                                target.path = path
                            }
                            // The reused path is reset before being rebuilt, so shapes from an
                            // earlier call are not carried over.
                            path.reset()
                            val left = bounds.left
                            val leftIsNaN = left.isNaN()
                            val bottom = bounds.bottom
                            val right = bounds.right
                            val top = bounds.top
                            // Any NaN edge is reported through Paths.fail before the rectangle is
                            // set and added.
                            if (leftIsNaN || top.isNaN() || right.isNaN() || bottom.isNaN()) {
                                Paths.fail("Invalid rectangle, make sure no value is NaN")
                            }
                            if (path.rect == null) {
                                path.rect = RectF()
                            }
                            val rect = path.rect!!
                            rect.set(left, top, right, bottom)
                            val addedRect = path.rect!!
                            val direction = Path.Direction.CCW
                            path.path.addRect(addedRect, direction)
                            // The bounds rectangle is combined with the outline path by operation
                            // 0, with the result kept in path; it is drawn later, scaled about the
                            // centre.
                            path.op(path, outlinePath, 0)
                            val bitmapRef = Ref.ObjectRef<ImageHolder?>()
                            // The bitmap size is the bounds rounded up per axis and packed as
                            // (width << 32) | height, so bounds of 10.2 x 4.0 give 11 x 4.
                            val pixelWidth = Math.ceil((bounds.right - bounds.left).toDouble()).toFloat().toInt()
                            val pixelSize =
                                (pixelWidth.toLong() shl 32) or
                                    (Math.ceil((bounds.bottom - bounds.top).toDouble()).toFloat().toInt().toLong() and 0xffffffffL)
                            val bitmapCache = context.borderCache!!
                            var imageBitmap = bitmapCache.imageBitmap
                            var canvas = bitmapCache.canvas
                            val currentConfig =
                                if (imageBitmap != null) BitmapConfig(imageBitmap.config()) else null
                            val configMatches: Int
                            // configMatches is 1 when the cached bitmap's config equals 0 or
                            // equals the requested config. When there is no bitmap yet it is 0.
                            if (if (currentConfig == null) true else !BitmapConfig.isEqual(currentConfig.value, 0)) {
                                val existingConfig =
                                    if (imageBitmap != null) BitmapConfig(imageBitmap.config()) else null
                                configMatches =
                                    if (existingConfig == null || config != existingConfig.value) 0 else 1
                            } else {
                                configMatches = 1
                            }
                            // the cached bitmap is reused only when it is large enough and has the needed config
                            var reuse = false
                            // A cached bitmap is reused only when a canvas exists, the bitmap is
                            // at least as wide and tall as the drawing size, and configMatches is
                            // set. Otherwise a bitmap of pixelSize is allocated, with a canvas
                            // over it, and both are stored in the cache.
                            if (imageBitmap != null && canvas != null) {
                                val requiredWidth = Float.fromBits((drawContext.params.size() shr 32).toInt())
                                val bitmap = imageBitmap.bitmap
                                if (!(requiredWidth > bitmap.width) &&
                                    !(Float.fromBits((drawContext.params.size() and 0xffffffffL).toInt()) > bitmap.height) &&
                                    configMatches != 0
                                ) {
                                    reuse = true
                                }
                            }
                            if (!reuse) {
                                imageBitmap =
                                    Outline.createImageBitmap(
                                        (pixelSize shr 32).toInt(),
                                        (pixelSize and 0xffffffffL).toInt(),
                                        config,
                                    )
                                bitmapCache.imageBitmap = imageBitmap
                                canvas = Outline.canvasOf(imageBitmap)
                                bitmapCache.canvas = canvas
                            }
                            // The draw scope is also created once and kept in the cache.
                            var drawScope = bitmapCache.drawScope
                            if (drawScope == null) {
                                drawScope = CanvasScope()
                                bitmapCache.drawScope = drawScope
                            }
                            val drawSize = Conversions.toSize(pixelSize)
                            val layoutDirection = drawContext.params.layoutDirection
                            val params = drawScope.drawParams
                            // The scope's density, direction, canvas and size are saved, pointed
                            // at the bitmap for this drawing, and restored after canvas.restore(),
                            // so the cached scope does not keep this call's values.
                            val previousDensity = params.density
                            val previousDirection = params.layoutDirection
                            val previousCanvas = params.canvas
                            val previousSize = params.size
                            params.density = drawContext
                            params.layoutDirection = layoutDirection
                            params.canvas = canvas
                            params.size = drawSize
                            canvas!!.save()
                            // A black rectangle covering the draw size is drawn before any
                            // translation is applied.
                            DrawScope.drawRectDefault(0.0f, 58, ColorValue.BLACK, drawSize, drawScope)
                            // Translating by the negated bounds origin moves the outline into
                            // bitmap coordinates, so bounds starting at (5, 3) are drawn from (0,
                            // 0).
                            val translateX = -left
                            val translateY = -top
                            val canvasContext = drawScope.drawContext
                            (canvasContext.transform as DrawDelegate).translate(translateX, translateY)
                            try {
                                // The outline path is stroked at twice the border stroke width.
                                DrawScope.drawPathDefault(
                                    drawScope,
                                    outline.path,
                                    brush,
                                    0.0f,
                                    StrokeStyle(0, 0, size, 0.0f, 30),
                                    52,
                                )
                                // The combined path is scaled about the centre by (w + 1) / w and
                                // (h + 1) / h. A 10-pixel width gives 1.1, enlarging it slightly.
                                val scopeWidth = Float.fromBits((drawScope.size() shr 32).toInt())
                                val one = 1f
                                val scaleX = (scopeWidth + one) / Float.fromBits((drawScope.size() shr 32).toInt())
                                val scaleY =
                                    (Float.fromBits((drawScope.size() and 0xffffffffL).toInt()) + one) /
                                        Float.fromBits((drawScope.size() and 0xffffffffL).toInt())
                                val center = drawScope.center()
                                // The size and canvas state are restored in the inner finally, and
                                // the translation is undone in the outer one. An exception while
                                // drawing therefore leaves the scope's transform as it was.
                                val savedSize = canvasContext.size()
                                canvasContext.canvas().save()
                                try {
                                    (canvasContext.transform as DrawDelegate).scale(scaleX, scaleY, center)
                                    DrawScope.drawPathDefault(drawScope, path, brush, 0.0f, null, 28)
                                } finally {
                                    canvasContext.canvas().restore()
                                    canvasContext.setSize(savedSize)
                                }
                            } finally {
                                (canvasContext.transform as DrawDelegate).translate(-translateX, -translateY)
                            }
                            canvas.restore()
                            params.density = previousDensity
                            params.layoutDirection = previousDirection
                            params.canvas = previousCanvas
                            params.size = previousSize
                            // prepareToDraw is called before the bitmap is passed through
                            // bitmapRef to the cached draw step, together with the bounds, the
                            // size and the filter.
                            imageBitmap!!.bitmap.prepareToDraw()
                            bitmapRef.element = imageBitmap
                            result = drawContext.onDrawWithContent(
                                CachedBorderDraw(bounds, bitmapRef, pixelSize, colorFilter),
                            )
                        }
                    } else if (outline is RoundedOutline) {
                        // For a rounded outline, round rects accepted by isSimple use one stroke
                        // with the top-left radius. Other round rects build a path from the round
                        // rect, and borders that are not large also combine an inset round rect
                        // into it.
                        val brush = context.brush
                        val qRoundRect = outline.roundRect
                        if (RoundRects.isSimple(qRoundRect)) {
                            val stroke = StrokeStyle(0, 0, dstCorner, 0.0f, 30)
                            result = drawContext.onDrawWithContent(
                                RoundBorderDraw(
                                    largeBorder,
                                    brush,
                                    qRoundRect.topLeftRadius,
                                    halfStroke,
                                    dstCorner,
                                    offset,
                                    point,
                                    stroke,
                                ),
                            )
                        } else {
                            if (context.borderCache == null) {
                                context.borderCache = BorderCache()
                            }
                            val target = context.borderCache!!
                            var path = target.path
                            if (path == null) {
                                path = Paths.create()
                                target.path = path
                            }
                            path.reset()
                            PathOps.addRoundRect(path, qRoundRect)
                            if (!largeBorder) {
                                // The inset shape's first four values are (stroke, stroke, width -
                                // stroke, height - stroke), so a 20 x 10 rect with stroke 2 gives
                                // (2, 2, 18, 8). Each corner radius is shrunk by the stroke.
                                val inset2 = Paths.create()
                                val f1 =
                                    qRoundRect.width() -
                                        dstCorner
                                val f2 =
                                    qRoundRect.height() -
                                        dstCorner
                                val cannedValue =
                                    CornerRadii.shrink(qRoundRect.topLeftRadius, dstCorner)
                                val nameString =
                                    CornerRadii.shrink(qRoundRect.topRightRadius, dstCorner)
                                val nameTable =
                                    CornerRadii.shrink(qRoundRect.bottomLeftRadius, dstCorner)
                                val reader =
                                    CornerRadii.shrink(qRoundRect.bottomRightRadius, dstCorner)
                                // nameTable holds the bottom-left radius and reader the
                                // bottom-right; they are passed as top-left, top-right,
                                // bottom-right, bottom-left.
                                PathOps.addRoundRect(
                                    inset2,
                                    RoundRect(
                                        dstCorner,
                                        dstCorner,
                                        f1,
                                        f2,
                                        cannedValue,
                                        nameString,
                                        reader,
                                        nameTable,
                                    ),
                                )
                                path.op(
                                    path,
                                    inset2,
                                    0,
                                )
                            }
                            result = drawContext.onDrawWithContent(
                                DrawLambda(
                                    18,
                                    path,
                                    brush,
                                ),
                            )
                        }
                    } else {
                        // For a plain rectangle, a large border fills the whole area from the
                        // origin. Otherwise it is stroked from offset with size point, so a 10 x 4
                        // area with stroke 2 is stroked from (1, 1) at 8 x 2.
                        if (outline !is RectangleOutline) {
                            throw NoWhenBranchMatchedException()
                        }
                        val brush = context.brush
                        val topLeft =
                            if (largeBorder) {
                                0L
                            } else {
                                offset
                            }
                        val rectSize =
                            if (largeBorder) {
                                drawContext.params.size()
                            } else {
                                point
                            }
                        val drawStyle2 =
                            if (largeBorder) {
                                FillStyle.INSTANCE
                            } else {
                                StrokeStyle(
                                    0,
                                    0,
                                    dstCorner,
                                    0.0f,
                                    30,
                                )
                            }
                        result = drawContext.onDrawWithContent(
                            io.ktor.utils.io.g_2(
                                brush,
                                topLeft,
                                rectSize,
                                drawStyle2,
                                2,
                            ),
                        )
                    }
                } else {
                    // A negative pixel width or an empty area falls back to EmptyDraw.
                    result = drawContext.onDrawWithContent(EmptyDraw.INSTANCE)
                }
                return result
            }

            20 -> {
                // Kind 20 runs onClick only while the node is enabled; a disabled node leaves the
                // tap without effect.
                val position = (p1 as OffsetValue).packedValue
                val node: ClickableNode = captured as ClickableNodeImpl
                if (node.enabled) {
                    node.onClick
                        .invoke()
                }
                return Unit
            }

            21 -> {
                // Kind 21 applies the same enabled check for a combined clickable node.
                val position = (p1 as OffsetValue).packedValue
                val node: ClickableNode = captured as CombinedClickableNode
                if (node.enabled) {
                    node.onClick
                        .invoke()
                }
                return Unit
            }

            22 -> {
                // Kind 22 applies a scroll delta. The target is value + delta + accumulator,
                // clamped to 0..maxValue. The rounded change is added to value and the fraction
                // left over is carried in accumulator. For example, value 10, accumulator 0.3 and
                // delta 2.4 give a target of 12.7; the change of 2.7 rounds to 3, value becomes 13
                // and accumulator becomes -0.3.
                val delta = (p1 as Number).toFloat()
                val scrollState = captured as ScrollDeltaState
                val slotIndex =
                    scrollState.value.intValue() +
                        delta +
                        scrollState.accumulator
                val contextValue =
                    RangeHelpers.coerceIn(
                        slotIndex,
                        0.0f,
                        scrollState.maxValue.intValue().toFloat(),
                    )
                val isListening =
                    slotIndex ==
                        contextValue
                val currentOffset =
                    scrollState.value
                val currentSizeDeficit =
                    contextValue -
                        currentOffset.intValue()
                val flag =
                    Math.round(currentSizeDeficit)
                currentOffset
                    .setIntValue(
                        currentOffset.intValue() +
                            flag,
                    )
                scrollState.accumulator =
                    currentSizeDeficit -
                        flag
                // An unclamped target returns the full delta (2.4 above). A clamped one returns
                // the change actually made: with maxValue 11 the same call returns 1.0 and leaves
                // accumulator at 0.
                if (isListening) {
                    return delta
                } else {
                    return currentSizeDeficit
                }
            }

            23 -> {
                // Kind 23 renews a back stack entry. An entry with no destination, or one whose
                // navigate call returns null, yields null. The same destination returns the entry
                // unchanged. A different destination yields a new entry whose arguments go through
                // that destination's withDefaults.
                val backStackEntry = p1 as BackStackEntry
                val destination = backStackEntry.destination
                if (destination != null) {
                    val arguments = backStackEntry.arguments()
                    val navigator = captured as Navigator
                    val ultimate = navigator.navigate(destination, arguments, options)
                    if (ultimate != null) {
                        if (ultimate == destination) {
                            return backStackEntry
                        }
                        // The navigator's state must be a ControllerNavigatorState; its controller
                        // supplies the context, host lifecycle state and view model for the new
                        // entry.
                        val state = navigator.state()
                        val args =
                            ultimate
                                .withDefaults(
                                    backStackEntry.arguments(),
                                )
                        val controller = (state as ControllerNavigatorState).controller
                        return EntryFactory.create(
                            controller.context,
                            ultimate,
                            args,
                            controller.hostLifecycleState(),
                            controller.viewModel,
                        )
                    }
                }
                return null
            }

            24 -> {
                // Kind 24 invokes the callback, with no arguments, on every state change.
                val it = p1 as StateChange
                (captured as Callback).invoke()
                return Unit
            }

            25 -> {
                // Kind 25 records the latest coordinates. If a check is pending, an update is
                // launched only when focused bounds exist and lie outside the viewport.
                // pendingCheck is cleared either way, so one request leads to at most one check.
                val layoutCoordinates = p1 as LayoutCoordinates
                val nSlot =
                    (captured as ScrollNode).bringIntoView
                nSlot.coordinates =
                    layoutCoordinates
                if (nSlot.pendingCheck) {
                    val bounds = nSlot.focusedBounds()
                    if (bounds != null && !nSlot.isVisible(bounds, nSlot.viewportSize)) {
                        nSlot.needsUpdate = true
                        nSlot.launchUpdate()
                    }
                }
                nSlot.pendingCheck = false
                return Unit
            }

            26 -> {
                val position = (p1 as OffsetValue).packedValue
                // Kind 26 dispatches the scroll at the packed position through the logic's scope
                // and source, then wraps the packed result in an OffsetValue.
                val logic = captured as ScrollLogic
                val width =
                    ScrollLogic.dispatch(
                        logic,
                        logic.scope,
                        position,
                        logic.source,
                    )
                return OffsetValue(width)
            }

            27 -> {
                // Kind 27 collects alignment lines from a placed child. Dirty lines are recomputed
                // by laying out the children first, and each of the child's lines is added in its
                // inner coordinator's space. The walk then climbs the wrappedBy links, adding each
                // coordinator's lines at its position. A child that is not placed adds nothing.
                val owner = p1 as LinesOwner
                if (owner.isPlaced()) {
                    if (owner.alignmentLines().dirty) {
                        owner.layoutChildren()
                    }
                    val lines = captured as AlignmentLines
                    for (entry in owner.alignmentLines().lines.entries) {
                        AlignmentLines.addAlignmentLine(
                            lines,
                            entry.key as AlignmentLine,
                            (entry.value as Number).toInt(),
                            owner.innerCoordinator(),
                        )
                    }
                    var parent3 =
                        owner
                            .innerCoordinator()
                            .wrappedBy!!
                    // The climb stops at the owner's inner coordinator. Every coordinator below it
                    // must have a wrapper, or the !! throws a NullPointerException.
                    while (parent3 != (lines.owner as LinesOwner).innerCoordinator()) {
                        for (key in lines.alignmentLinesOf(parent3).keys) {
                            val line = key as AlignmentLine
                            AlignmentLines.addAlignmentLine(
                                lines,
                                line,
                                lines.positionOf(
                                    parent3,
                                    line,
                                ),
                                parent3,
                            )
                        }
                        parent3 =
                            parent3.wrappedBy!!
                    }
                    return Unit
                }
                return Unit
            }

            else -> {
                // Any other kind hands the input event to the sink and returns true whatever
                // handle does.
                val vector = p1 as InputEvent
                val currentFrame =
                    captured as EventSink
                currentFrame.handle(vector)
                return true
            }
        }
    }
}
