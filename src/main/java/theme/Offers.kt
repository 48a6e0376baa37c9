package theme

import androidx.compose.runtime.CompositionLocal
import app.vpn.theme.VpnColorScheme
import app.vpn.theme.VpnColorSchemeLocal
import app.vpn.theme.VpnPaddings
import app.vpn.theme.VpnPaddingsHolder
import app.vpn.theme.VpnTypography

/** The app's colour scheme under the names the screens read. */
typealias Colors = VpnColorScheme

/** Main text colour. */
val VpnColorScheme.textPrimary: Long get() = onSurface

/** Secondary text colour. */
val VpnColorScheme.textSecondary: Long get() = onSurfaceSubdued

/** The app's paddings under the names the screens read. */
typealias Spacing = VpnPaddings

/** The smallest padding. */
val VpnPaddings.tiny: Float get() = extraSmall

/**
 * LOCAL and LocalColors are the same local under two names; both are typed Any?, so readers must
 * cast.
 */
object ColorLocals {
    @JvmField
    val LOCAL: CompositionLocal<Any?> = VpnColorSchemeLocal.colorScheme.local

    @JvmField
    val LocalColors: CompositionLocal<Any?> = VpnColorSchemeLocal.colorScheme.local
}

/**
 * The paddings local, typed Any?, so readers must cast.
 */
object SpacingLocals {
    @JvmField
    val LOCAL: CompositionLocal<Any?> = VpnPaddingsHolder.localPaddings.local
}

/**
 * LOCAL and LocalTypography are the same local under two names, typed Any?.
 */
object TypographyLocals {
    @JvmField
    val LOCAL: CompositionLocal<Any?> = VpnTypography.localTypography.local

    @JvmField
    val LocalTypography: CompositionLocal<Any?> = VpnTypography.localTypography.local
}

/** The app's paddings as layout dimensions. */
typealias Dimensions = VpnPaddings

/** Space between list items. */
val VpnPaddings.itemSpacing: Float get() = normal

/** The theme locals under the names the screens use. */
object DimensionLocals {
    /**
     * The same paddings local as SpacingLocals.LOCAL.
     */
    @JvmField
    val LocalDimensions: CompositionLocal<Any?> = VpnPaddingsHolder.localPaddings.local
}
