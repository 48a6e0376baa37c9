package app.vpn.theme

import androidx.compose.ui.graphics.Shape

/**
 * Corner shapes of the theme, from the smallest radius to the largest, then a full circle.
 */
class VpnSpacing(
    @JvmField val extraSmall: Shape,
    @JvmField val small: Shape,
    @JvmField val medium: Shape,
    @JvmField val large: Shape,
    @JvmField val circle: Shape,
)
