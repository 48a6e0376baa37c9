package theme

import androidx.compose.runtime.CompositionLocal
import app.vpn.theme.VpnColorScheme
import app.vpn.theme.VpnColorSchemeLocal

/** The app's colour scheme under the splash's name. */
typealias AppColors = VpnColorScheme

/** The composition local of [AppColors]. */
@JvmField
val LocalAppColors: CompositionLocal<Any?> = VpnColorSchemeLocal.colorScheme.local
