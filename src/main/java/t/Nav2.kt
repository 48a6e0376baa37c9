package t

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode

/** `RepeatMode`. */
typealias S_2 = RepeatMode

/** Easings: [b] `LinearEasing`. */
object z_2 {
    @JvmField
    val b: Easing = LinearEasing
}
