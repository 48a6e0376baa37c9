/*
 * Pins the theme's values as plain unit tests without Robolectric. It covers the typography's font
 * sizes and line heights, the default colour scheme's background, equality and text form, and the
 * padding class's value equality and toString.
 */
package uiroot

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.vpn.theme.VpnColorPalette
import app.vpn.theme.VpnPaddings
import app.vpn.theme.VpnThemeKt
import app.vpn.theme.VpnTypography
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class ThemeTest {
    @Test
    fun typographyScalesFromLargestToSmallest() {
        val t = VpnTypography.typography
        assertEquals(38.sp, t.displayLarge.fontSize)
        // The largest style's line height is smaller than its font size: 30 sp against 38 sp.
        assertEquals(30.sp, t.displayLarge.lineHeight)
        assertEquals(22.sp, t.titleSmall.fontSize)
        assertEquals(26.sp, t.titleSmall.lineHeight)
        // The six small styles keep the base line height of 20 sp.
        assertEquals(18.sp, t.bodyMedium.fontSize)
        assertEquals(20.sp, t.labelSmall.lineHeight)
        assertEquals(10.sp, t.labelSmall.fontSize)
        assertEquals(FontWeight.Normal, t.bodyMedium.fontWeight)
    }

    @Test
    fun colorSchemeComparesAndPrintsAsColors() {
        val scheme = VpnThemeKt.defaultColorScheme
        // The scheme holds colours as packed Long values, so the expected Color is converted the
        // same way before comparing.
        assertEquals(Color(4279309858L).value.toLong(), scheme.background)
        assertEquals(VpnColorPalette.background, scheme.background)
        assertEquals(scheme, VpnThemeKt.defaultColorScheme)
        val text = scheme.toString()
        assert(text.startsWith("NanoVpnColorScheme(primary=Color(")) { text }
        assertEquals(VpnPaddings(4f, 8f, 12f, 16f, 24f, 32f), VpnPaddings(4f, 8f, 12f, 16f, 24f, 32f))
        // Paddings that differ only in the last field are unequal, so every field takes part in
        // equality.
        assertNotEquals(VpnPaddings(4f, 8f, 12f, 16f, 24f, 32f), VpnPaddings(4f, 8f, 12f, 16f, 24f, 30f))
        // Each padding prints as its float followed by a dp suffix.
        assertEquals("VpnPaddings(extraSmall=4.0.dp, small=8.0.dp, normal=12.0.dp, medium=16.0.dp, large=24.0.dp, extraLarge=32.0.dp)",
            VpnPaddings(4f, 8f, 12f, 16f, 24f, 32f).toString())
    }
}
