/*
 * Collects standalone helpers that share no state: a fling-absorption check for overscroll edge
 * effects, conversions between fetch request and response objects and the HTTP client's builder
 * and response, an offset chooser, DOM namespace and prefix lookups that climb the parent chain, a
 * bounded ByteBuffer copy, immutable list and map copies, and a step that applies transformations
 * to a decoded image. Each function works only on its arguments and the objects they reach.
 */
package app.support

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.widget.EdgeEffect
import bitmaps.BitmapConfigs
import bridge.ChannelResponseBody
import clientrequest.RequestBuilder
import clientresponse.ClientResponse
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import common.TypeRef
import common.bodyChannel
import decoding.DecodedImage
import fetch.FetchHeaders
import fetch.FetchRequest
import fetch.FetchResponse
import http.RequestMethod
import http.UrlParsing
import imagecore.ImageConversions
import imagecore.LoadEventListener
import imagerequest.LoadOptions
import imagerequest.LoadRequest
import imagerequest.RequestExtras
import java.nio.ByteBuffer
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.xml.namespace.QName
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.min
import kotlin.math.roundToInt
import messaging.ProxyNotificationTask
import org.w3c.dom.Attr
import org.w3c.dom.Element
import org.w3c.dom.Node
import overscroll.EdgeEffectApi31
import overscroll.FlingPhysics
import sizing.SizePrecision
import typeinfo.TypeLookup
import androidx.compose.ui.unit.Density

/**
 * Lets the edge effect absorb the fling when the distance the fling would travel
 * fits into the remaining overscroll distance; returns the consumed velocity.
 */
fun absorbFlingVelocity(edgeEffect: EdgeEffect, velocity: Float, size: Float, density: Density): Float {
    // The fling distance is estimated from the velocity with a logarithmic deceleration model: the
    // log of the scaled velocity over the friction term is raised through exp using the ratio of
    // FlingPhysics.decelerationRate to decelerationMinusOne.
    val physicalCoefficient = (density.density * 386.0878f * 160.0f * 0.84f).toDouble()
    val inflexionVelocity = (abs(velocity) * 0.35f).toDouble()
    val frictionCoefficient = FlingPhysics.friction * physicalCoefficient
    val log = ln(inflexionVelocity / frictionCoefficient)
    val flingDistance =
        (exp(FlingPhysics.decelerationRate / FlingPhysics.decelerationMinusOne * log) * frictionCoefficient).toFloat()
    val sdkInt = Build.VERSION.SDK_INT
    // On API 31 and later the limit is the edge effect's current distance times size, so a
    // distance of 0.5 and a size of 400 give 200: a fling travelling 150 is absorbed and its whole
    // velocity returned, while one travelling 250 returns 0. Earlier versions use a limit of 0.
    if (flingDistance <= (if (sdkInt >= 31) EdgeEffectApi31.getDistance(edgeEffect) else 0.0f) * size) {
        val absorbVelocity = velocity.roundToInt()
        if (sdkInt >= 31) {
            edgeEffect.onAbsorb(absorbVelocity)
        } else if (edgeEffect.isFinished) {
            edgeEffect.onAbsorb(absorbVelocity)
        }
        return velocity
    }
    return 0.0f
}

/**
 * Parses the URL into the builder's URL. Method strings that match a known constant reuse that
 * constant, and any other string becomes a new RequestMethod. appendAll keeps every value of each
 * header.
 */
suspend fun buildRequest(req: FetchRequest): RequestBuilder {
    val builder = RequestBuilder()
    UrlParsing.takeFrom(builder.url, req.url)

    val method = when (req.method) {
        RequestMethod.Get.value -> RequestMethod.Get
        RequestMethod.Post.value -> RequestMethod.Post
        RequestMethod.Put.value -> RequestMethod.Put
        RequestMethod.Patch.value -> RequestMethod.Patch
        RequestMethod.Delete.value -> RequestMethod.Delete
        RequestMethod.Head.value -> RequestMethod.Head
        RequestMethod.Options.value -> RequestMethod.Options
        else -> RequestMethod(req.method)
    }
    builder.method = method

    for ((key, values) in req.headers.data) {
        builder.headers.appendAll(key, values)
    }

    return builder
}


/**
 * Header names are lowercased into the map, so names that differ only by case collapse into one
 * key, and the values seen last replace the earlier ones. The body is exposed as a channel, and
 * the original response travels with the result.
 */
suspend fun buildResponse(response: ClientResponse): FetchResponse {
    val code = response.status.code
    val requestMillis = response.requestTime.timestamp
    val responseMillis = response.responseTime.timestamp
    val headerMap = LinkedHashMap<String, List<String>>()
    for ((key, values) in response.headers.entries()) {
        headerMap[key.lowercase()] = values.toList()
    }
    val headers = FetchHeaders(headerMap.toMap())
    val channel = response.bodyChannel()
    return FetchResponse(
        code,
        requestMillis,
        responseMillis,
        headers,
        ChannelResponseBody(channel),
        response,
    )
}

// Picks the offset for a value depending on where it lies between start and end
// and on the direction.
fun adjustOffset(value: Int, start: Int, end: Int, reverse: Boolean): Int {
    // If start < end and reverse is false, a value at or past start gives value - start, a value
    // below end - start gives value, and any other value gives 0. For example, start 10 and end 30
    // turn 15 into 5, and start 50 and end 60 turn 20 into 0. With reverse set, the two tests swap
    // places, and a value that fails both gives end - start. If start >= end, reverse gives 0;
    // otherwise the result is end - start.
    if (start < end) {
        if (if (!reverse) start <= value else end - start > value) {
            return if (reverse) value else value - start
        }
        if (if (reverse) start <= value else end - start > value) {
            return if (!reverse) value else value - start
        }
        if (!reverse) {
            return 0
        }
    } else if (reverse) {
        return 0
    }
    return end - start
}

/**
 * The name from the looked-up descriptor is preferred. When there is no handle, or its name is
 * null, the result comes from calling e() on type cast to e_2.
 */
fun typeName(type: TypeRef): String? {
    val handle = TypeLookup.find(type)
    if (handle != null) {
        val name = handle.descriptor.name
        if (name != null) {
            return name
        }
    }
    return (type as kotlin.jvm.internal.e_2).e()
}

fun QualifiedNameSource.toQName(): QName = XmlNames.qName(namespaceUri, localName, prefix)

/**
 * Once the preference flag is true, the function returns without doing anything.
 */
fun initProxyNotification(context: Context) {
    if (CommonHelpers.getPreferences(context).getBoolean("proxy_notification_initialized", false)) {
        return
    }
    // Delegation defaults to true when the package manager, the application info, the meta-data or
    // the key is absent, or when the package is not found. Only an explicit manifest entry can
    // turn it off.
    val enabled: Boolean = try {
        val applicationContext = context.applicationContext
        val packageManager = applicationContext.packageManager
        if (packageManager != null) {
            val applicationInfo = packageManager.getApplicationInfo(applicationContext.packageName, 128)
            if (applicationInfo != null) {
                val metaData = applicationInfo.metaData
                if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                    applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                } else {
                    true
                }
            } else {
                true
            }
        } else {
            true
        }
    } catch (e: PackageManager.NameNotFoundException) {
        true
    }
    // Below Android Q no task is run. On Q and later, ProxyNotificationTask runs on the calling
    // thread with the enabled flag and a completion source.
    if (!PlatformVersion.isAtLeastQ()) {
        Tasks.forResult<Void>(null)
    } else {
        val source = TaskCompletionSource<Void>()
        ProxyNotificationTask(context, enabled, source).run()
        source.task
    }
}

/**
 * Accepts only the 2xx range: 200 and 299 pass, and 300 fails.
 */
fun isSuccessful(code: Int): Boolean = code >= 200 && code < 300

fun ByteBuffer.moveTo(destination: ByteBuffer, maxBytes: Int): Int {
    // Copies the smallest of maxBytes, this buffer's remaining bytes and the destination's space.
    // For example, 100 remaining, 40 of space and maxBytes 64 copy 40 bytes.
    val size = min(maxBytes, min(remaining(), destination.remaining()))
    if (size == remaining()) {
        destination.put(this)
    } else {
        // The limit is lowered for a moment so that put copies exactly size bytes, then restored.
        // Both buffers' positions advance by size.
        val oldLimit = limit()
        limit(position() + size)
        destination.put(this)
        limit(oldLimit)
    }
    return size
}

/**
 * Non-element nodes give null at once. An empty prefix matches the default xmlns attribute, and
 * any other prefix matches xmlns:prefix.
 */
fun Node.lookupNamespace(prefix: String): String? {
    if (nodeType != Node.ELEMENT_NODE) return null
    val element = this as Element

    val nodeAttributes = element.attributes
    val nsattributes = ArrayList<Attr>()
    for (i in 0 until nodeAttributes.length) {
        val attr = nodeAttributes.item(i) as Attr
        if ((prefix == "" && attr.localName == "xmlns") ||
            attr.prefix == "xmlns" && attr.localName == prefix
        ) {
            nsattributes.add(attr)
        }
    }
    // If no attribute matches, or the match has a null value, the search continues up through the
    // parents. A non-element ancestor, such as the document, ends it with null.
    nsattributes.firstOrNull()?.value?.let { return it }

    val parentNode = element.parentNode
    return if (parentNode == null) null else parentNode.lookupNamespace(prefix)
}

/**
 * checkedPrefixes is mutated and records every prefix declared nearer the starting element. An
 * outer declaration of the same prefix is therefore skipped when an inner one has overridden it:
 * with inner xmlns:a="x" and outer xmlns:a="y", a search for y returns null. Callers pass a fresh
 * set. The default namespace is reported as the empty string.
 */
fun Element.findPrefix(
    namespace: String,
    checkedPrefixes: LinkedHashSet<String>,
): String? {
    val nodeAttributes = this.attributes
    if (nodeAttributes != null) {
        for (i in 0 until nodeAttributes.length) {
            val item = nodeAttributes.item(i) as Attr
            if (item.prefix == "xmlns") {
                if (item.value == namespace && item.localName !in checkedPrefixes) {
                    return item.localName
                }
                checkedPrefixes.add((item.localName ?: item.name)!!)
            } else if (item.prefix.isNullOrBlank() && item.localName == "xmlns") {
                if (item.value == namespace && "" !in checkedPrefixes) {
                    return ""
                }
                checkedPrefixes.add("")
            }
        }
    }
    return (parentNode as? Element)?.findPrefix(namespace, checkedPrefixes)
}

/**
 * An empty list gives the shared empty list, and one element gives a singleton. Larger lists are
 * copied before being wrapped, so later changes to the source do not show through.
 */
fun <T> List<T>.toImmutableList(): List<T> = when (size) {
    0 -> emptyList()
    1 -> Collections.singletonList(first())
    else -> Collections.unmodifiableList(ArrayList(this))
}

/**
 * Follows the same size cases as the list version. The LinkedHashMap copy keeps the source's
 * iteration order.
 */
fun <K, V> Map<K, V>.toImmutableMap(): Map<K, V> = when (size) {
    0 -> emptyMap()
    1 -> {
        val entry = entries.first()
        Collections.singletonMap(entry.key, entry.value)
    }
    else -> Collections.unmodifiableMap(LinkedHashMap(this))
}

suspend fun applyTransformations(
    result: DecodedImage,
    request: LoadRequest,
    options: LoadOptions,
    eventListener: LoadEventListener,
): DecodedImage {
    // The image is returned unchanged when the transformation list is empty.
    val transformations = ImageConversions.getExtra(request, RequestExtras.transformationsKey) as List<*>
    if (transformations.isEmpty()) {
        return result
    }
    val drawable = ImageConversions.asDrawable(result.image, request.context.resources)
    val isBitmapDrawable = drawable is BitmapDrawable
    // A drawable that is not a BitmapDrawable passes through untouched unless the request's flag
    // for transforming non-bitmap drawables is set.
    if (!isBitmapDrawable && !(ImageConversions.getExtra(request, RequestExtras.transformNonBitmapKey) as Boolean)) {
        return result
    }
    val bitmap: Bitmap = run {
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            // A null bitmap config is treated as ARGB_8888. The existing bitmap is reused only
            // when its config is in BitmapConfigs.safeConfigs; otherwise the drawable is redrawn
            // at the requested config, size and scale, and an inexact size is allowed when the
            // precision is INEXACT.
            val config = bitmap.config ?: Bitmap.Config.ARGB_8888
            if (config in BitmapConfigs.safeConfigs) {
                return@run bitmap
            }
        }
        val config = RequestExtras.bitmapConfigOf(options)
        val allowInexact = options.precision == SizePrecision.INEXACT
        CommonHelpers.toBitmap(drawable, config, options.size, options.scale, allowInexact)
    }
    for (transformation in transformations) {
        // Every entry fails: non-null entries cannot be cast, null ones cannot be applied.
        if (transformation != null) {
            throw ClassCastException()
        }
        throw NullPointerException()
    }
    val resources = request.context.resources
    // The result wraps the bitmap in a new BitmapDrawable and keeps the input's sampled flag, data
    // source and disk cache key.
    val image = ImageConversions.asImage(BitmapDrawable(resources, bitmap))
    return DecodedImage(image, result.isSampled, result.dataSource, result.diskCacheKey)
}
