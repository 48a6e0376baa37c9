@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.navigation

import androidx.compose.runtime.Composer
import app.vpn.theme.VpnColorScheme
import runtime.StaticLocal

/** `consume` of one of the theme's locals. */
fun Composer.consume(local: StaticLocal): Any? = consume(local.local)

/** The border colour of a top bar's action button: the primary border. */
val VpnColorScheme.small: Long get() = primaryBorder
