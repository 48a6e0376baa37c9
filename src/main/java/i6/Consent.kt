package i6

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.graphics.Shape
import app.vpn.theme.VpnColorScheme
import app.vpn.theme.VpnPaddings
import app.vpn.theme.VpnSpacing

/** The app's colour scheme; its members follow [VpnColorScheme]'s fields in order. */
typealias b_2 = VpnColorScheme

/** `primary`. */
val VpnColorScheme.a: Long get() = primary

/** `primaryBorder`. */
val VpnColorScheme.b: Long get() = primaryBorder

/** `onPrimary`. */
val VpnColorScheme.c: Long get() = onPrimary

/** `background`. */
val VpnColorScheme.g: Long get() = background

/** `surface`. */
val VpnColorScheme.i: Long get() = surface

/** `surfaceVariant`. */
val VpnColorScheme.j: Long get() = surfaceVariant

/** `onSurface`. */
val VpnColorScheme.l: Long get() = onSurface

/** `border`. */
val VpnColorScheme.n: Long get() = border

/** The app's corner shapes ([VpnSpacing]). */
typealias c_2 = VpnSpacing

/** `medium`. */
val VpnSpacing.c: Shape get() = medium

/** `circle`. */
val VpnSpacing.e: Shape get() = circle

/** The app's paddings ([VpnPaddings]). */
typealias j_2 = VpnPaddings

/** `extraSmall`. */
val VpnPaddings.a: Float get() = extraSmall

/** `small`. */
val VpnPaddings.b: Float get() = small

/** `normal`. */
val VpnPaddings.c: Float get() = normal

/** `medium`. */
val VpnPaddings.d: Float get() = medium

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

/** `onSurfaceSubdued`. */
val VpnColorScheme.m: Long get() = onSurfaceSubdued

/** `warning`. */
val VpnColorScheme.p: Long get() = warning
