package platform

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** Reports errors to the user as a short toast. */
typealias PlatformHelper = app.review.ErrorReporter

/**
 * Without a provider, every composition shares the one cache the default factory creates.
 */
private val vectorCacheLocal = staticCompositionLocalOf { rescache.VectorCache() }

/**
 * Without a provider, every composition shares the one cache the default factory creates.
 */
private val resourceIdCacheLocal = staticCompositionLocalOf { rescache.ResourceIdCache() }

/** `LocalConfiguration`. */
val AndroidCompositionLocals_androidKt.a: ProvidableCompositionLocal<android.content.res.Configuration>
    get() = androidx.compose.ui.platform.LocalConfiguration

/** The composition's cache of loaded vector images. */
val AndroidCompositionLocals_androidKt.c: ProvidableCompositionLocal<rescache.VectorCache>
    get() = vectorCacheLocal

/** The composition's cache of resolved resource values. */
val AndroidCompositionLocals_androidKt.d: ProvidableCompositionLocal<rescache.ResourceIdCache>
    get() = resourceIdCacheLocal
