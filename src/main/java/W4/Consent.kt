/*
 * Reads the app theme's current colours, paddings, spacing and typography out of the composition
 * through their composition locals, with one static reader per value.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package W4

import androidx.compose.runtime.Composer
import app.vpn.theme.VpnColorScheme
import app.vpn.theme.VpnColorSchemeLocal
import app.vpn.theme.VpnPaddings
import app.vpn.theme.VpnPaddingsHolder
import app.vpn.theme.VpnSpacing
import app.vpn.theme.VpnSpacings
import app.vpn.theme.VpnTypography

/** The app theme's current values: [colors] colours, [paddings] paddings, [spacing] shapes, [typography] typography. */
object AppTheme {
    /**
     * Each reader passes its holder's local to consume, which returns the currently provided value
     * without a type. The cast fixes the type and throws if the provided value is of another
     * class.
     */
    @JvmStatic
    fun colors(composer: Composer): VpnColorScheme = composer.consume(VpnColorSchemeLocal.colorScheme.local) as VpnColorScheme

    @JvmStatic
    fun paddings(composer: Composer): VpnPaddings = composer.consume(VpnPaddingsHolder.localPaddings.local) as VpnPaddings

    @JvmStatic
    fun spacing(composer: Composer): VpnSpacing = composer.consume(VpnSpacings.localSpacing.local) as VpnSpacing

    /**
     * Typography comes back as the Material 3 class rather than as an app type.
     */
    @JvmStatic
    fun typography(composer: Composer): androidx.compose.material3.Typography =
        composer.consume(VpnTypography.localTypography.local) as androidx.compose.material3.Typography
}
