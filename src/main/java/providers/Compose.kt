package providers

import app.vpn.theme.VpnPaddingsHolder
import app.vpn.theme.VpnSpacings
import app.vpn.theme.VpnThemeKt
import app.vpn.theme.VpnTypography

/**
 * Default value of a theme composition local, chosen by [index]: 9 colour scheme, 10 corner
 * shapes, 11 paddings, 12 typography.
 */
class DefaultValues(private val index: Int) : () -> Any? {
    /**
     * Called when a local is read with no provider above it. An unknown index throws.
     */
    override fun invoke(): Any? = when (index) {
        9 -> VpnThemeKt.defaultColorScheme
        10 -> VpnSpacings.spacing
        11 -> VpnPaddingsHolder.paddings
        12 -> VpnTypography.typography
        else -> throw IllegalStateException("No default value $index")
    }
}
