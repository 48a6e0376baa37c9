@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import app.vpn.theme.VpnColorScheme
import app.vpn.theme.VpnColorSchemeLocal
import app.vpn.theme.VpnPaddings
import app.vpn.theme.VpnPaddingsHolder
import app.vpn.theme.VpnTypography

/** The app theme's values as the lowered screens read them, from the theme's composition locals. */
object AppTheme {
    /**
     * consume reads the local straight from the given composer, which needs the InternalComposeApi
     * opt-in; the cast throws if the local holds another type.
     */
    @JvmStatic
    fun dimensions(composer: androidx.compose.runtime.Composer): VpnPaddings =
        composer.consume(VpnPaddingsHolder.localPaddings.local) as VpnPaddings

    /**
     * Same rule as dimensions: the colour local is read from the given composer and cast.
     */
    @JvmStatic
    fun colors(composer: androidx.compose.runtime.Composer): VpnColorScheme =
        composer.consume(VpnColorSchemeLocal.colorScheme.local) as VpnColorScheme

    /**
     * Same rule as dimensions: the typography local is read from the given composer and cast.
     */
    @JvmStatic
    fun typography(composer: androidx.compose.runtime.Composer): Typography =
        composer.consume(VpnTypography.localTypography.local) as Typography
}

/** The space between the blocks of a screen. */
val VpnPaddings.spacing: Float get() = medium

/** The space kept free below a screen's artwork. */
val VpnPaddings.bottomInset: Float get() = large

/** The highlight colour. */
val VpnColorScheme.accent: Long get() = primary

/** Large headline text. */
val Typography.headline: TextStyle get() = headlineLarge
