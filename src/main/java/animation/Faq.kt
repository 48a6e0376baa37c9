package animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.runtime.State
import runtime.call

/** Value animations as plain functions of a composer. */
object Animations {
    /** `animateFloatAsState(target, spec)`; a null spec is the default spring. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun animateFloat(target: Float, spec: AnimationSpec<Float>?, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int): State<Float> =
        composer.call { animateFloatAsState(target, spec ?: spring()) }
}
