package apptheme

import androidx.compose.material3.Typography
import app.vpn.theme.VpnColorScheme
import app.vpn.theme.VpnPaddings
import androidx.compose.runtime.Composer

/** The app theme's current paddings, colours and typography, as plain functions of a composer. */
object AppTheme {
    /**
     * Each accessor reads the current theme through the composer it is handed, so it only works
     * while that composer is composing.
     */
    @JvmStatic
    fun getPaddings(composer: Composer): VpnPaddings = themeaccess.Theme.spacing(composer)

    /**
     * Colours come back as Long values; Base.button turns them into Color through toULong().
     */
    @JvmStatic
    fun getColors(composer: Composer): VpnColorScheme = themeaccess.Theme.colors(composer)

    /**
     * Typography comes back as the Material 3 type, unchanged.
     */
    @JvmStatic
    fun getTypography(composer: Composer): Typography = themeaccess.Theme.typography(composer)
}

/** Padding around a screen's content. */
val VpnPaddings.contentPadding: Float get() = medium

/** Gap between items in a row. */
val VpnPaddings.horizontalSpacing: Float get() = small

/** Gap between sections. */
val VpnPaddings.sectionSpacing: Float get() = large

/** Colour of plain icons. */
val VpnColorScheme.iconTint: Long get() = onSurface

/** Colour of a switch's thumb when on. */
val VpnColorScheme.accent: Long get() = onPrimary

/** Colour of a switch's track when on. */
val VpnColorScheme.accentTrack: Long get() = primary

/** Colour of a switch when off. */
val VpnColorScheme.inactive: Long get() = onSurfaceSubdued
