/*
 * Keeps the outline and child-layer bookkeeping for one LayerBackend. updateParameters stores a
 * new top-left, size and corner radius, drops any path and cached outline, and marks the layer
 * dirty. updateOutline then rebuilds the platform Outline and pushes it, with its packed size, to
 * the backend. createOutline builds and caches a shape outline from the same fields. drawLayers
 * runs drawBlock with the dependency tracker on, then releases the layers recorded by the previous
 * draw; releaseRef and releaseLayers cascade those releases once a layer's count reaches zero.
 */
package ui.graphics

import android.graphics.Outline
import android.graphics.RectF
import android.os.Build

import app.lambda.DispatchLambda

import collection.ObjectSet

import drawing.DrawDefaults
import drawing.DrawingScope
import drawing.LayerDrawing

import geometry.Bounds
import geometry.Offsets
import geometry.Sizes

import render.GraphicsPath
import render.GraphicsResource
import render.PathOutline
import render.RectOutline
import render.RoundRectOutline
import render.ShapeOutline

import shapes.RoundRectFactory

import tracking.LayerDependencyTracker

import androidx.compose.ui.unit.Density
import ui.unit.LayoutDirection

import util.TextLayoutUtils

internal class GraphicsLayerImpl(val ownerScope: LayerBackend) {

    var density: Density = DrawDefaults.density
        set(value) {
            field = value
        }

    var layoutDirection: LayoutDirection = LayoutDirection.Ltr
        set(value) {
            field = value
        }

    /**
     * Run inside drawLayers; by default it draws nothing.
     */
    var drawBlock: (DrawingScope)->Unit = DrawActionFunction.emptyDraw
        set(value) {
            field = value
        }

    val invalidateTask: DispatchLambda = DispatchLambda(this, 7)

    /**
     * Starts true so the first updateOutline call builds an outline. updateOutline clears it on
     * every call, even when nothing was built.
     */
    var dirty: Boolean = true
        set(value) {
            field = value
        }

    /**
     * Packs x as float bits in the high 32 bits and y in the low 32 bits; updateOutline and
     * createOutline unpack it that way.
     */
    var topLeft: Long = 0L
        set(value) {
            field = value
        }

    // Packed width/height; 9205357640488583168L marks it as not set.
    var overrideSize: Long = 9205357640488583168L
        set(value) {
            field = value
        }

    var cornerRadius: Float = 0.0f
        set(value) {
            field = value
        }

    var path: GraphicsPath? = null
        set(value) {
            field = value
        }

    var outlinePath: GraphicsPath? = null

    /**
     * Holds the current and previous dependency layers; drawLayers moves the current ones into the
     * previous slots before drawing.
     */
    private val parametersCollector: LayerDependencyTracker = LayerDependencyTracker()

    init {
        // Clipping starts off until updateOutline decides otherwise.
        ownerScope.clip = false
    }

    private var outline : Outline? = null
    /**
     * Cached by createOutline; updateParameters sets it back to null so the next call rebuilds it.
     */
    var outlineImpl : ShapeOutline? = null

    var size = 0L
        set(value) {
            field = value
        }

    /**
     * releaseLayers acts only when this is zero and hasLayerRef is true; releaseRef decrements it.
     */
    var refCount: Int = 0
        set(value) {
            field = value
        }
    var hasLayerRef : Boolean = false
        set(value) {
            field = value
        }

    internal var clipEnabled : Boolean = false
        set(value) {
            field = value
        }

    var outlineSize: Long = 0L
        set(value) {
            field = value
        }

    var cachedSize: Long = 9205357640488583168L

    var layerDrawing: LayerDrawing? = null

    var graphicsResource: GraphicsResource? = null

    /**
     * Set when the platform outline cannot clip, or when a concave path is skipped on older SDKs;
     * a requested clip is then turned off.
     */
    private var useFallback : Boolean = false
    /**
     * Reused between calls so computeBounds fills the same RectF.
     */
    var bounds : RectF? = null
        set(value) {
            field = value
        }

    private fun updateOutline() {
        // Does nothing unless dirty.
        if(dirty)
        {
            val owner=ownerScope
            val clip = clipEnabled
            // With no clipping and no positive elevation, no outline is needed, so the backend
            // gets none, with a zero size.
            if (!clip && !(owner.elevation > 0.0f)) {
                owner.clip = false
                owner.setOutline(null, 0L)
            }
            else {
                val currentPath = path
                if (currentPath != null) {
                    var bounds1x = bounds
                    if (bounds1x == null) {
                        bounds1x = RectF()
                        bounds = bounds1x
                    }
                    val p = currentPath.androidPath
                    p.computeBounds(bounds1x, false)
                    val sdk = Build.VERSION.SDK_INT
                    // Older platforms cannot describe a concave path as an outline.
                    val outline1 = if (sdk <= 28 && !p.isConvex) {
                        outline?.setEmpty()
                        useFallback = true
                        null
                    } else {
                        var outline2 = outline
                        if (outline2 == null) {
                            outline2 = Outline()
                            outline = outline2
                        }
                        // API 30 and up take the path through setPath; below that, setConvexPath
                        // is used.
                        if (sdk >= 30) {
                            outline2.setPath(p)
                        } else {
                            outline2.setConvexPath(p)
                        }
                        // canClip decides whether this outline can also clip; if it cannot,
                        // clipping falls back.
                        useFallback = !outline2.canClip()
                        outline2
                    }
                    path = currentPath
                    outline1?.setAlpha(owner.alpha)
                    val width = Math.round(bounds1x.width())
                    // Bounds are rounded and packed with width in the high 32 bits and height in
                    // the low 32. Bounds of 100.4 by 50.6 give a width of 100 and a height of 51.
                    owner.setOutline(outline1, (Math.round(bounds1x.height()).toLong() and 4294967295L) or (width.toLong() shl 32))
                    // When the outline cannot clip but clipping was asked for, clipping is turned
                    // off and the display list is discarded.
                    if (useFallback && clip) {
                        owner.clip = false
                        owner.discardDisplayList()
                    } else {
                        owner.clip = clip
                    }
                } else {
                    owner.clip = clip
                    var outline1 = outline
                    if (outline1 == null) {
                        outline1 = Outline()
                        outline = outline1
                    }
                    // outlineSize is used unless overrideSize holds something other than the
                    // not-set marker.
                    var size = TextLayoutUtils.toSize(outlineSize)
                    if (overrideSize != 9205357640488583168L) {
                        size = overrideSize
                    }

                    // topLeft and size hold floats as raw bits. For topLeft (10, 20) and size 100
                    // by 50, the rounded rect runs from (10, 20) to (110, 70).
                    val left = Float.fromBits((topLeft shr 32).toInt())
                    val top = Float.fromBits((topLeft and 4294967295L).toInt())
                    val width = Float.fromBits((size shr 32).toInt())
                    val height = Float.fromBits((size and 4294967295L).toInt())
                    outline1.setRoundRect(
                        Math.round(left), Math.round(top),
                        Math.round(width + left),
                        Math.round(height + top),
                        cornerRadius
                    )
                    outline1.setAlpha(owner.alpha)
                    owner.setOutline(
                        outline1,
                        (Math.round(height).toLong() and 4294967295L) or (Math.round(width).toLong() shl 32)
                    )
                }
            }
        }
        // Cleared even when nothing was rebuilt, so a later update must set dirty again.
        dirty = false
    }

    fun releaseLayers() {
        // Releases children only when this layer holds a layer ref and no references remain.
        if(hasLayerRef && refCount==0)
        {
            val collector = parametersCollector

            (collector.dependency as GraphicsLayerImpl?)?.releaseRef()
            collector.dependency = null

            (collector.dependencies as ObjectSet?)?.let{ secondaryLayers ->
                val nm0 = secondaryLayers.metadata
                val array1 = secondaryLayers.elements
                // nm0size is the index of the last metadata group to scan; a metadata array
                // shorter than two gives a negative value and skips the scan.
                val nm0size = nm0.size -2
                // Visit every occupied slot of the set's metadata groups.
                if (nm0size >= 0) {
                    var index = 0
                    while (true) {
                        // Each Long holds eight slot bytes; groups that fail the mask test are
                        // skipped whole.
                        var bval = nm0[index]!!

                        if(((((bval.inv() shl 7)) and bval) and -9187201950435737472L) != -9187201950435737472L)
                        {
                            // q1 is 1 only for the last group, so that group scans 7 slots instead
                            // of 8 and the loop then stops. With three metadata longs, group 0
                            // scans 8 slots and group 1 scans 7.
                            val q1 = (index - nm0size).inv() ushr 31
                            var n = 8 - q1
                            var j = 0
                            while (j < n) {
                                // A byte under 128 marks an occupied slot, whose element sits at
                                // index * 8 + j.
                                if(( (bval and 0xFF).toLong()) < 128L)
                                {
                                    (array1!![(index shl 3) + j] as GraphicsLayerImpl) .releaseRef()
                                }
                                bval = bval shr 8
                                j++
                            }
                            if (n != 8) break
                        }
                        if (index == nm0size) break
                        index++
                    }
                }
                secondaryLayers.clear()
            }
            // The display list is dropped only after every child has been released.
            ownerScope.discardDisplayList()
        }
    }

    fun drawLayers(d: DrawingScope): Unit {
        val holder=parametersCollector
        // Keeps the single dependency from the last draw so it can be released after drawBlock
        // runs.
        holder.oldDependency= holder.dependency

        (holder.dependencies as ObjectSet?)?.let{ secondaryLayers ->
            if(secondaryLayers.isNotEmpty()) {
                // Previous set members move into oldDependencies, which is created on first use,
                // leaving the current set empty for drawBlock to fill.
                val holderEventSet = holder.oldDependencies as ObjectSet? ?: run {
                    val instance = ObjectSet()
                    holder.oldDependencies=instance
                    instance
                }
                holderEventSet.addAll(secondaryLayers)
                secondaryLayers.clear()
            }
        }
        // Tracking is on only while drawBlock runs.
        holder.isTracking=true
        drawBlock(d)
        holder.isTracking=false
        (holder.oldDependency as GraphicsLayerImpl?)?.releaseRef()

        (holder.oldDependencies as ObjectSet?)?.let{ secondaryLayers ->
            if(secondaryLayers.isNotEmpty()) {
                // The same occupied-slot scan as releaseLayers, releasing each layer left over
                // from the previous draw.
                val nm0 = secondaryLayers.metadata
                val array1 = secondaryLayers.elements
                val nm0size = nm0.size -2
                // Visit every occupied slot of the set's metadata groups.
                if (nm0size >= 0) {
                    var index = 0
                    while (true) {
                        var bval = nm0[index]

                        if(((((bval.inv() shl 7)) and bval) and -9187201950435737472L) != -9187201950435737472L)
                        {
                            val q1 = (index - nm0size).inv() ushr 31
                            var n = 8 - q1
                            var j = 0
                            while (j < n) {
                                if(( (bval and 0xFF).toLong()) < 128L)
                                {
                                    (array1!![(index shl 3) + j] as GraphicsLayerImpl) .releaseRef()
                                }
                                bval = bval shr 8
                                j++
                            }
                            if (n != 8) break
                        }
                        if (index == nm0size) break
                        index++
                    }
                }
                // Cleared so the next draw starts with no old layers.
                secondaryLayers.clear()
            }
        }
    }

    fun createOutline(): ShapeOutline
    {
        // Returns the cached outline when there is one; otherwise builds it from the path, or from
        // topLeft, size and corner radius.
        var outlineImpl1 = outlineImpl
        val path1 = path
        if (outlineImpl1 == null) {
            if (path1 != null) {
                val l=PathOutline(path1)
                outlineImpl1=l
                this.outlineImpl=l
            } else {
                // The same override rule as updateOutline: overrideSize wins when it is set.
                var outlineSize1 = TextLayoutUtils.toSize(outlineSize)
                if (overrideSize != 9205357640488583168L) {
                    outlineSize1 = overrideSize
                }
                val x1= Float.fromBits((topLeft shr 32).toInt())
                val y1= Float.fromBits((topLeft and 4294967295L).toInt())
                val x2= x1 + Float.fromBits((outlineSize1 shr 32).toInt())
                val y2= y1 + Float.fromBits((outlineSize1 and 4294967295L).toInt())
                if (cornerRadius > 0.0f) {
                    val radius = cornerRadius
                    // The radius is packed into both halves, so the x and y radii are equal.
                    val l=RoundRectOutline(RoundRectFactory.create(x1,y1,x2,y2,(radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 4294967295L) ))
                    outlineImpl1=l
                    outlineImpl=l
                } else {
                    // A zero or negative radius gives a plain rectangle.
                    val l2=RectOutline(Bounds(x1, y1,x2,y2 ))
                    outlineImpl1=l2
                    this.outlineImpl=l2
                }
            }
        }
        return outlineImpl1
    }

    /**
     * Each call drops one reference; releaseLayers then checks whether it was the last.
     */
    fun releaseRef() {
        run {
            this.refCount = this.refCount - 1
            this.releaseLayers()
        }
    }

    fun updateParameters(topLeft:Long, size: Long, cornerRadius: Float) {

        // A set path forces a rebuild even when the rectangle fields are unchanged, because the
        // path is then cleared.
        if ((!Offsets.isSame(this.topLeft,topLeft)) || (!Sizes.isSame(this.overrideSize,size)) || (this.cornerRadius != cornerRadius) ||
            (path != null)) {


            this.outlineImpl = null
            path=null
            // Marking the layer dirty and clearing the fallback flag before updateOutline makes it
            // recompute the outline from the new rectangle.
            dirty=true
            useFallback=false
            this.topLeft = topLeft
            overrideSize = size
            this.cornerRadius = cornerRadius
            updateOutline()
        }
    }
}
