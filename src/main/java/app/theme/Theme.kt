/*
 * Composable accessors for the app theme's colours, paddings and typography, each read straight
 * from AppTheme.
 */
package app.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import app.vpn.theme.VpnDpPaddings
import style.AppTheme
import style.ThemeColors

/**
 * Being read-only composable, these accessors only read the theme and write nothing to the
 * composition.
 */
@Composable
@ReadOnlyComposable
fun colors(): ThemeColors = AppTheme.colors

@Composable
@ReadOnlyComposable
fun spacing(): VpnDpPaddings = AppTheme.paddings

@Composable
@ReadOnlyComposable
fun typography(): Typography = AppTheme.typography

/** `labelLarge`. */
val Typography.labelLarge: TextStyle get() = labelLarge
