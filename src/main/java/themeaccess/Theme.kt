/*
 * Lets callers holding a Composer read the theme's composition locals; each accessor reads the
 * local's current value inside composer.call and casts it, so a local holding another type throws
 * ClassCastException.
 */
package themeaccess

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Typography
import androidx.compose.ui.Modifier
import app.vpn.theme.VpnColorScheme
import app.vpn.theme.VpnColorSchemeLocal
import app.vpn.theme.VpnPaddings
import app.vpn.theme.VpnPaddingsHolder
import app.vpn.theme.VpnSpacing
import app.vpn.theme.VpnSpacings
import app.vpn.theme.VpnTypography
import androidx.compose.runtime.Composer
import runtime.call

/** The app theme's current colours, paddings, shapes and typography. */
object Theme {
    @JvmStatic
    fun colors(composer: Composer): VpnColorScheme = composer.call { VpnColorSchemeLocal.colorScheme.current } as VpnColorScheme

    @JvmStatic
    fun spacing(composer: Composer): VpnPaddings = composer.call { VpnPaddingsHolder.localPaddings.current } as VpnPaddings

    /**
     * Shapes come from the VpnSpacings local, returned as VpnSpacing.
     */
    @JvmStatic
    fun shapes(composer: Composer): VpnSpacing = composer.call { VpnSpacings.localSpacing.current } as VpnSpacing

    @JvmStatic
    fun typography(composer: Composer): Typography = composer.call { VpnTypography.localTypography.current } as Typography

    /** `Modifier.fillMaxWidth(fraction)`. */
    @JvmStatic
    fun widthFraction(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
}

/** Card fill. */
val VpnColorScheme.cardBackground: Long get() = surface

/** Filled button colours. */
val VpnColorScheme.buttonContainer: Long get() = primary
/**
 * Content colour paired with buttonContainer, so text and icons on a filled button use onPrimary
 * over primary.
 */
val VpnColorScheme.buttonContent: Long get() = onPrimary
