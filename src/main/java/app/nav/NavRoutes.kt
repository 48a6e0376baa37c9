/*
 * Exposes each navigation route as a composable. Ten of them hand a case number to the shared
 * NavGraphComposable. Home and the speed-test info dialog call their own screens directly.
 */
package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavController
import app.navigation.NavGraphComposable

/*
 * The route screens of the graph in NavHostLambda2 (index 1). Each draws its case of
 * NavGraphComposable: 0 adblock, 1 agreement, 2 faq, 3 premium, 4 premium_start, 5 conn_report,
 * 6 servers, 7 speedtest, 8 splash, 9 split_tunneling.
 */

@Composable
private fun Route(navController: NavController, caseIndex: Int) =
    NavGraphComposable(navController, caseIndex).invoke(null, null, currentComposer, 0)

/**
 * The number passed here must match the case NavGraphComposable draws for that screen. Swapping
 * two numbers swaps the screens shown under those routes.
 */
@Composable fun AdBlockScreen(navController: NavController) = Route(navController, 0)
@Composable fun AgreementScreen(navController: NavController) = Route(navController, 1)
@Composable fun FaqScreen(navController: NavController) = Route(navController, 2)
@Composable fun PremiumScreen(navController: NavController) = Route(navController, 3)
@Composable fun PremiumStartScreen(navController: NavController) = Route(navController, 4)
@Composable fun ConnectionReportScreen(navController: NavController) = Route(navController, 5)
@Composable fun ServersScreen(navController: NavController) = Route(navController, 6)
@Composable fun SpeedTestScreen(navController: NavController) = Route(navController, 7)
@Composable fun SplashScreen(navController: NavController) = Route(navController, 8)
@Composable fun SplitTunnelingScreen(navController: NavController) = Route(navController, 9)

/**
 * HomeScreen bypasses Route and its case table. It forwards onMenu and navController to
 * app.ui.HomeRoute.
 */
@Composable fun HomeScreen(onMenu: () -> Unit, navController: NavController) = app.ui.HomeRoute(onMenu, navController)
/**
 * Takes only a close callback, with no NavController.
 */
@Composable fun SpeedTestInfoScreen(onClose: () -> Unit) = app.speedtest2.SpeedTestInfoDialog(onClose)
