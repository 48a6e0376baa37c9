package t

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

object d_2 {
    /** A tween of [durationMillis]; [defaults] is the lowering's mask of defaulted arguments. */
    fun <T> n(durationMillis: Int, easing: Easing?, defaults: Int): TweenSpec<T> =
        tween(durationMillis, easing = easing ?: FastOutSlowInEasing)
}
