package app.navigation

import androidx.compose.runtime.Composer
import app.nav.PremiumScreen
import app.nav.Screen
import app.premium.PremiumRoute
import app.speedtest2.SpeedTestRoute
import app.speedtest2.StatusScreens
import apptheme.AppTheme
import runtime.call
import servers.ServersRoute
import split.ui.SplitTunnelingRoute
import widgets.Widgets

/*
 * The names NavGraphComposable calls for the screens of the other routes, joined to them:
 * AppTheme.NavGraphContent is the ad-block screen, Widgets.PremiumScreen the servers list,
 * Widgets.PremiumOfferScreen split tunnelling, StatusScreens.RideScreen the speed test.
 */

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun AppTheme.NavGraphContent(onNav: Function1<*, *>, onBack: Function0<*>, viewModel: Any?, composer: Composer, changed: Int) =
    composer.call { AdBlockRoute({ (onNav as (Screen) -> Unit)(PremiumScreen.premium) }, onBack as () -> Unit) }

/**
 * The viewModel and changed arguments are unused. The callbacks are cast without checking their
 * parameter types, so a lambda of the wrong type fails only when it is called.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun Widgets.PremiumScreen(viewModel: Any?, onNav: Function1<*, *>, onBack: Function0<*>, composer: Composer, changed: Int) =
    composer.call { ServersRoute(onNav as (Screen) -> Unit, onBack as () -> Unit) }

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun Widgets.PremiumOfferScreen(viewModel: Any?, onBack: Function0<*>, composer: Composer, changed: Int) =
    composer.call { SplitTunnelingRoute(onBack as () -> Unit) }

/**
 * The speed test's navigation callback is cast to take Any?, so anything it passes reaches onNav
 * unchecked.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun StatusScreens.RideScreen(onBack: Function0<*>, onNav: Function1<*, *>, viewModel: Any?, composer: Composer, changed: Int) =
    composer.call { SpeedTestRoute(onBack as () -> Unit, onNav as (Any?) -> Unit) }
