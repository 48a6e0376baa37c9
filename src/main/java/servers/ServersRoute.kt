// Route `servers`: the entry composable is servers.ServersRoute(onNav, onBack, viewModel, premium).
package servers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.nav.Screen
import app.ui.ScreenTopBar
import app.vpn.theme.VpnColorScheme
import app.vpn.theme.VpnColorSchemeLocal
import connectivity.ConnectivityChecker
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The server list under its top bar ([app.ui.ScreenContent] kind 3: back, title, refresh): countries
 * with their servers and latencies, the premium banner for users without premium. Choosing a server that is taken calls [onBack]; one that needs premium
 * calls [onNav] with the premium screen.
 */
@Composable
fun ServersRoute(
    onNav: (Screen) -> Unit,
    onBack: () -> Unit,
    viewModel: ServersViewModel = koinViewModel(),
    premium: ConnectivityChecker = koinInject(),
) {
    val state = viewModel.uiState.collectAsState()
    val isPremium = premium.flow.collectAsState()
    // rememberUpdatedState lets the long-running effect below call the latest onNav and onBack
    // without restarting the collection when the caller passes new lambdas.
    val currentNav = rememberUpdatedState(onNav)
    val currentBack = rememberUpdatedState(onBack)
    // Keyed on the view model only, so effects are collected once per view model; a new view model
    // restarts the collection.
    LaunchedEffect(viewModel) {
        viewModel.status.collect { effect ->
            when (effect) {
                ServerEffect.Dismiss -> currentBack.value()
                is ServerEffect.OpenPremium -> currentNav.value(effect.key.screen)
            }
        }
    }
    // The cast assumes the theme provides a VpnColorScheme; any other value throws
    // ClassCastException.
    val colors = VpnColorSchemeLocal.colorScheme.current as VpnColorScheme
    Column(Modifier.fillMaxSize().background(Color(colors.background.toULong()))) {
        // The top-bar content is kept per onBack and view model pair, so recomposition does not
        // rebuild it.
        ScreenTopBar(remember(onBack, viewModel) { app.ui.ScreenContent(3, onBack, viewModel) })
        ScreenContent(isPremium.value, { key -> currentNav.value(key.screen) }, viewModel, state)(this)
    }
}
