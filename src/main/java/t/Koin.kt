package t

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import runtime.call

/** Animation specs and the infinite transition under their lowered shapes. */
object TransitionAnimations {
    /** A tween of [durationMillis]; [defaults] is the lowering's mask of defaulted arguments. */
    fun <T> tween(durationMillis: Int, easing: Easing?, defaults: Int): TweenSpec<T> =
        tween(durationMillis, easing = easing ?: FastOutSlowInEasing)

    /** A float tween of [durationMillis] with [easing]. */
    @Suppress("UNUSED_PARAMETER")
    @JvmName("tweenFloat")
    fun tween(durationMillis: Int, easing: Easing, defaults: Int): TweenSpec<Float> = tween(durationMillis, easing = easing)

    /** `rememberInfiniteTransition()`. */
    @Suppress("UNUSED_PARAMETER")
    fun rememberInfiniteTransition(defaults: Int, composer: androidx.compose.runtime.Composer): androidx.compose.animation.core.InfiniteTransition =
        composer.call { androidx.compose.animation.core.rememberInfiniteTransition() } 

    /** `infiniteRepeatable(animation)`, restarting. */
    @Suppress("UNUSED_PARAMETER")
    fun <T> infiniteRepeatable(animation: androidx.compose.animation.core.DurationBasedAnimationSpec<T>, defaults: Int) =
        androidx.compose.animation.core.infiniteRepeatable(animation)

    /** `transition.animateFloat(0f, target, spec)`. */
    @Suppress("UNUSED_PARAMETER")
    fun animateFloat(
        transition: androidx.compose.animation.core.InfiniteTransition, target: Float,
        spec: androidx.compose.animation.core.InfiniteRepeatableSpec<Float>, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ): androidx.compose.runtime.State<Float> = composer.call { transition.animateFloat(0f, target, spec) } 
}
