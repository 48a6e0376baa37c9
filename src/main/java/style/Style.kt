package style

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.vpn.theme.LocalVpnPaddings
import app.vpn.theme.VpnColorScheme
import app.vpn.theme.VpnDpPaddings

/** The theme's colours as [Color]s, for Kotlin screens. */
class ThemeColors(scheme: VpnColorScheme) {
    /**
     * Color(ULong) reads the scheme's Long as a packed colour value; the bits are reinterpreted,
     * not converted.
     */
    val primary = Color(scheme.primary.toULong())
    val background = Color(scheme.background.toULong())
    val onSurface = Color(scheme.onSurface.toULong())
    val onBackground = Color(scheme.onSurface.toULong())
}

/** The app theme read in a composable: typography, paddings in dp and colours. */
object AppTheme {
    val typography: Typography
        /**
         * The cast throws if the typography local holds another type.
         */
        @Composable @ReadOnlyComposable get() = app.vpn.theme.VpnTypography.localTypography.current as Typography

    val paddings: VpnDpPaddings
        @Composable @ReadOnlyComposable get() = LocalVpnPaddings.current

    val colors: ThemeColors
        /**
         * Every read builds a new ThemeColors from the current scheme.
         */
        @Composable @ReadOnlyComposable get() = ThemeColors(app.vpn.theme.VpnColorSchemeLocal.colorScheme.current as VpnColorScheme)
}

/** The theme's colour scheme local, read as [ThemeColors]. */
object VpnColorSchemeLocal {
    val current: ThemeColors
        @Composable @ReadOnlyComposable get() = AppTheme.colors

    /**
     * Returns itself, so `VpnColorSchemeLocal.colorScheme.current` reads like the theme's own
     * local.
     */
    val colorScheme: VpnColorSchemeLocal
        get() = this
}

/** The theme's paddings local, read in dp. */
object VpnPaddingsHolder {
    val localPaddings = LocalVpnPaddings
}

/** The theme's typography local, read as [Typography]. */
object VpnTypography {
    /**
     * Returns itself, so `VpnTypography.localTypography.current` reads like the theme's own local.
     */
    val localTypography: VpnTypography
        get() = this

    val current: Typography
        @Composable @ReadOnlyComposable get() = AppTheme.typography
}

/** `bodyMedium`. */
val Typography.bodyMedium: TextStyle get() = bodyMedium
