package L

import androidx.compose.foundation.Indication

/** `ripple(...)`; see [material.Ripples.ripple]. */
object K_2 {
    @JvmStatic
    fun a(defaults: Int, color: Long): Indication = material.Ripples.ripple(defaults, color)
}
