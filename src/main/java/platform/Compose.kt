package platform

import androidx.compose.ui.platform.LocalContext

/** The Android composition locals under their compiled names: [b] is `LocalContext`. */
object AndroidCompositionLocals_androidKt {
    @JvmField
    val b = LocalContext

    /** `LocalConfiguration`. */
    @JvmField
    val a = androidx.compose.ui.platform.LocalConfiguration

    /** The composition's cache of loaded vector images. */
    @JvmField
    val c = androidx.compose.runtime.staticCompositionLocalOf { rescache.VectorCache() }

    /** The composition's cache of resolved resource values. */
    @JvmField
    val d = androidx.compose.runtime.staticCompositionLocalOf { rescache.ResourceIdCache() }
}
