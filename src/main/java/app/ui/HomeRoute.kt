// The home screen entry is HomeRoute(onMenu, navController) below; its body is ScreenLambda variant 1.
package app.ui

import ads.AdController
import android.app.Activity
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
import app.review.findActivity
import app.tracking.AnalyticsTracker
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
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
import layout.ColumnScopeInstance
import nano.vpn.fast.free.secure.R
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The home route: top bar ([ScreenContent] kind 0: menu, premium, speed test), the home body
 * (status, timer, connect button, traffic, server row), the disconnect dialog and the messages of failed connects. A tap on the button asks
 * for the VPN permission when needed. NotificationPermissionRequest asks for notifications and hands
 * the view model's effects to InterstitialEventHandler: the connect or disconnect ad, the servers
 * screen, the review request and the failure flags.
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
    // The cast throws unless the provided scheme is a VpnColorScheme.
    val colors = VpnColorSchemeLocal.colorScheme.current as VpnColorScheme
    val uiState = homeViewModel.uiState.collectAsState()
    // The delegate reads the value on each recomposition, so the dialog follows the view model's
    // state.
    val viewState by vpnViewModel.uiState.collectAsState()
    val snackbar = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // Only an OK result sends Ready, so a refused or cancelled request sends nothing.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // -1 is Activity.RESULT_OK: the user agreed to the VPN.
        if (it.resultCode == Activity.RESULT_OK) vpnViewModel.sendIntent(ViewIntent.Ready)
    }
    // The lambda is remembered per view model, so the button keeps the same callback across
    // recompositions.
    val onConnect: () -> Unit = remember(vpnViewModel) {
        { VpnPermissionRequest(context, adController, permission, vpnViewModel) }
    }
    // The cast throws unless the route passed in is a Screen.
    val onNav: (Any?) -> Unit = remember(navController) { { AppUtils.handleResult(navController, it as Screen, null) } }
    // The flags of the failed-connect messages, raised by InterstitialEventHandler.
    val failures = listOf(
        R.string.home_error_server_unavailable,
        R.string.home_error_no_network,
        R.string.home_error_timeout,
        R.string.home_error_connect,
    ).map { stringResource(it) to remember { mutableStateOf(false) } }
    // There is one effect per flag. Raising a flag shows its message, then lowers it again so a
    // later failure can raise it anew.
    for ((message, flag) in failures) {
        // The effect is keyed on the flag, so lowering the flag restarts it, and the restarted
        // effect does nothing.
        LaunchedEffect(flag.value) {
            if (flag.value) {
                // showSnackbar suspends until the message is dismissed or times out, so the flag
                // stays raised until then.
                snackbar.showSnackbar(message)
                flag.value = false
            }
        }
    }
    // The answer to the notification permission goes to the view model as AvailabilityChanged.
    val notifications = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        // it is true when notifications were allowed.
        vpnViewModel.onEvent(AvailabilityChanged(it))
    }
    // The requester is rebuilt only when the context changes.
    val review = remember(context) { ReviewRequester(scope, context.findActivity(), adController, analytics) }
    // This effect runs once per view model and is cancelled when HomeRoute leaves composition.
    LaunchedEffect(vpnViewModel) {
        // The destructuring follows the list order. Reordering the list above would attach each
        // flag to another message.
        val (serverUnavailable, noNetwork, timeout, failed) = failures.map { it.second }
        NotificationPermissionRequest(adController, notifications, vpnViewModel, review, onNav, context, serverUnavailable, noNetwork, timeout, failed)
            .invoke(this)
    }
    LaunchedEffect(homeViewModel) {
        // Every server request from the home view model opens the servers screen.
        home.serverRequests(homeViewModel).collect { navController.navigate(app.nav.ServersScreen.servers.name) }
    }

    // The Color is built from the raw packed value, not from ARGB components.
    Column(Modifier.fillMaxSize().background(Color(colors.background.toULong()))) {
        ScreenTopBar(remember(onMenu, onNav) { ScreenContent(0, onMenu, onNav) })
        // Variant 1 is the home body. It is rebuilt only when the view model, callback or state
        // holder changes, and reads uiState's value itself.
        val body = remember(homeViewModel, onConnect, uiState) { ScreenLambda(homeViewModel, onConnect, uiState, 1) }
        // The body is called directly with the current composer and changed 0, in the column's
        // scope.
        body.invoke(ColumnScopeInstance.INSTANCE, currentComposer, 0)
        // Placed last in the column, the host shows messages below the body.
        SnackbarHost(snackbar)
    }

    // The dialog sits outside the column and opens in its own window. Both the dismiss request and
    // cancel send Dismiss, and only confirm sends OK.
    if (viewState.showDisconnectDialog) {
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
