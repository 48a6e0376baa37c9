// The home screen entry is HomeRoute(onMenu, navController) below; its body is ScreenLambda variant 1.
package app.ui

import ads.AdController
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.review.ReviewRequester
import app.tracking.AnalyticsTracker
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.home.HomeViewModel
import app.nav.Screen
import app.util.AppUtils
import app.screen.ScreenLambda
import app.vpn.theme.VpnColorScheme
import app.vpn.theme.VpnColorSchemeLocal
import kotlinx.coroutines.launch
import layout.ColumnScopeInstance
import nano.vpn.fast.free.secure.R
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The home route: top bar ([ScreenContent] kind 0: menu, premium, speed test), the home body
 * (status, timer, connect button, traffic, server row), the disconnect dialog and the messages of failed connects. A tap on the button asks
 * for the VPN permission when needed; the view model then plays the connect or disconnect ad
 * through [adController] before it acts.
 */
@Composable
fun HomeRoute(
    onMenu: () -> Unit,
    navController: NavController,
    vpnViewModel: VpnViewModel = koinViewModel(),
    homeViewModel: HomeViewModel = koinViewModel(),
    adController: AdController = koinInject(),
    analytics: AnalyticsTracker = koinInject(),
) {
    val context = LocalContext.current
    val colors = VpnColorSchemeLocal.colorScheme.current as VpnColorScheme
    val uiState = homeViewModel.uiState.collectAsState()
    val viewState by vpnViewModel.uiState.collectAsState()
    val snackbar = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // -1 is Activity.RESULT_OK: the user agreed to the VPN.
        if (it.resultCode == Activity.RESULT_OK) vpnViewModel.sendIntent(ViewIntent.Ready)
    }
    val onConnect: () -> Unit = remember(vpnViewModel) {
        { VpnPermissionRequest(context, adController, permission, vpnViewModel) }
    }
    val messages = mapOf(
        ViewEffect.ServerUnavailable to stringResource(R.string.home_error_server_unavailable),
        ViewEffect.NoNetwork to stringResource(R.string.home_error_no_network),
        ViewEffect.ConnectTimeout to stringResource(R.string.home_error_timeout),
        ViewEffect.Dialog.Dismiss to stringResource(R.string.home_error_connect),
    )
    LaunchedEffect(vpnViewModel) {
        vpnViewModel.effect.collect { effect ->
            when (effect) {
                is ShowInterAd -> adController.showInterstitial(context.activity(), effect.type) {
                    vpnViewModel.sendIntent(AdInterDismissed(effect.type))
                }
                is ViewEffect.Navigate -> navController.navigate(effect.screen.name)
                ViewEffect.ShowRateDialog -> scope.launch {
                    ReviewRequester(scope, context.activity(), adController, analytics).requestReviewIfDue()
                }
                else -> messages[effect]?.let { scope.launch { snackbar.showSnackbar(it) } }
            }
        }
    }
    LaunchedEffect(homeViewModel) {
        home.serverRequests(homeViewModel).collect { navController.navigate(app.nav.ServersScreen.servers.name) }
    }

    Column(Modifier.fillMaxSize().background(Color(colors.background.toULong()))) {
        val onNav: (Any?) -> Unit = remember(navController) { { AppUtils.handleResult(navController, it as Screen, null) } }
        ScreenTopBar(remember(onMenu, onNav) { ScreenContent(0, onMenu, onNav) })
        val body = remember(homeViewModel, onConnect, uiState) { ScreenLambda(homeViewModel, onConnect, uiState, 1) }
        body.invoke(ColumnScopeInstance.INSTANCE, currentComposer, 0)
        SnackbarHost(snackbar)
    }

    if (viewState.showAd) {
        AlertDialog(
            onDismissRequest = { vpnViewModel.sendIntent(ViewIntent.Dialog.Dismiss) },
            title = { Text(stringResource(R.string.home_disconnect_title)) },
            text = { Text(stringResource(R.string.home_disconnect_text)) },
            confirmButton = {
                TextButton(onClick = { vpnViewModel.sendIntent(ViewIntent.Dialog.OK) }) {
                    Text(stringResource(R.string.home_disconnect_confirm))
                }
            },
            dismissButton = {
                TextButton(onClick = { vpnViewModel.sendIntent(ViewIntent.Dialog.Dismiss) }) {
                    Text(stringResource(R.string.home_disconnect_cancel))
                }
            },
        )
    }
}

/** The activity a composition's context belongs to. */
private tailrec fun Context.activity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.activity()
    else -> throw IllegalStateException("No activity for $this")
}
