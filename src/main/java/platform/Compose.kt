package platform

import androidx.compose.ui.platform.LocalContext

/** The Android composition locals under their compiled names: [b] is `LocalContext`. */
object AndroidCompositionLocals_androidKt {
    /**
     * Exposed as a static field named b for Java callers.
     */
    @JvmField
    val b = LocalContext
}
