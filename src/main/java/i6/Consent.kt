package i6

import androidx.compose.runtime.CompositionLocal
import app.vpn.theme.VpnColorScheme
import app.vpn.theme.VpnPaddings
import app.vpn.theme.VpnSpacing

/** The app's colour scheme; its members follow [VpnColorScheme]'s fields in order. */
typealias b_2 = VpnColorScheme

/** `surface`. */
val VpnColorScheme.i: Long get() = surface

/** The app's corner shapes ([VpnSpacing]). */
typealias c_2 = VpnSpacing

/** The app's paddings ([VpnPaddings]). */
typealias j_2 = VpnPaddings

/** The colour scheme's composition local ([a]). */
object d_2 {
    @JvmField val a: CompositionLocal<Any?> = app.vpn.theme.VpnColorSchemeLocal.colorScheme.local
}

/** The shapes' composition local ([b]). */
object e_2 {
    @JvmField val b: CompositionLocal<Any?> = app.vpn.theme.VpnSpacings.localSpacing.local
}

/** The paddings' composition local ([b]). */
object f_2 {
    @JvmField val b: CompositionLocal<Any?> = app.vpn.theme.VpnPaddingsHolder.localPaddings.local
}

/** The typography's composition local ([b]). */
object i {
    @JvmField val b: CompositionLocal<Any?> = app.vpn.theme.VpnTypography.localTypography.local
}
