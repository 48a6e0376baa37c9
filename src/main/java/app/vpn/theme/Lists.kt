/*
 * Turns the theme's float paddings into Dp values for Kotlin screens; LocalVpnPaddings.current
 * reads the composition-local paddings and builds a new wrapper on each read.
 */
package app.vpn.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The theme's [VpnPaddings] as Dp values, for Kotlin screens. */
class VpnDpPaddings(paddings: VpnPaddings) {
    val extraSmall: Dp = paddings.extraSmall.dp
    val small: Dp = paddings.small.dp
    val normal: Dp = paddings.normal.dp
    val medium: Dp = paddings.medium.dp
    val large: Dp = paddings.large.dp
    val extraLarge: Dp = paddings.extraLarge.dp
}

/** Reads [VpnPaddingsHolder.localPaddings] as [VpnDpPaddings]. */
object LocalVpnPaddings {
    val current: VpnDpPaddings
        /**
         * The cast expects the local to hold a VpnPaddings; any other type throws
         * ClassCastException here.
         */
        @Composable @ReadOnlyComposable get() = VpnDpPaddings(VpnPaddingsHolder.localPaddings.current as VpnPaddings)
}
