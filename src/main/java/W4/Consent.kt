package W4

import O.k
import app.vpn.theme.VpnColorScheme
import app.vpn.theme.VpnPaddings
import app.vpn.theme.VpnSpacing

/** The app theme's current values: [B] colours, [F] paddings, [H] shapes, [I] typography. */
object a_2 {
    @JvmStatic
    fun B(composer: O.o): VpnColorScheme = composer.k(i6.d_2.a) as VpnColorScheme

    @JvmStatic
    fun F(composer: O.o): VpnPaddings = composer.k(i6.f_2.b) as VpnPaddings

    @JvmStatic
    fun H(composer: O.o): VpnSpacing = composer.k(i6.e_2.b) as VpnSpacing

    @JvmStatic
    fun I(composer: O.o): androidx.compose.material3.Typography =
        composer.k(i6.i.b) as androidx.compose.material3.Typography
}
