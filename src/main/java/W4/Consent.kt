package W4

import O.k
import app.vpn.theme.VpnColorScheme
import app.vpn.theme.VpnPaddings
import app.vpn.theme.VpnSpacing

/** The app theme's current values: [colors] colours, [paddings] paddings, [spacing] shapes, [typography] typography. */
object AppTheme {
    @JvmStatic
    fun colors(composer: O.o): VpnColorScheme = composer.k(i6.d_2.a) as VpnColorScheme

    @JvmStatic
    fun paddings(composer: O.o): VpnPaddings = composer.k(i6.f_2.b) as VpnPaddings

    @JvmStatic
    fun spacing(composer: O.o): VpnSpacing = composer.k(i6.e_2.b) as VpnSpacing

    @JvmStatic
    fun typography(composer: O.o): androidx.compose.material3.Typography =
        composer.k(i6.i.b) as androidx.compose.material3.Typography
}
