package L

import androidx.compose.foundation.Indication
import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

/** `displaySmall`. */
val Typography.c: TextStyle get() = displaySmall

/** `bodyMedium`. */
val Typography.k: TextStyle get() = bodyMedium

/** `labelLarge`. */
val Typography.m: TextStyle get() = labelLarge

/** `ripple(...)`; see [material.Ripples.ripple]. */
object K_2 {
    @JvmStatic
    fun a(defaults: Int, color: Long): Indication = material.Ripples.ripple(defaults, color)
}
