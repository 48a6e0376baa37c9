// Route `servers`: the entry composable is servers.ServersRoute(onNav, onBack, viewModel, premium).
package servers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.nav.Screen
import app.vpn.theme.VpnColorScheme
import app.vpn.theme.VpnColorSchemeLocal
import connectivity.ConnectivityChecker
import nano.vpn.fast.free.secure.R
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The server list: countries with their servers and latencies, the premium banner for users
 * without premium, refresh. Choosing a server that is taken calls [onBack]; one that needs premium
 * calls [onNav] with the premium screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ServersRoute(
    onNav: (Screen) -> Unit,
    onBack: () -> Unit,
    viewModel: ServersViewModel = koinViewModel(),
    premium: ConnectivityChecker = koinInject(),
) {
    val state = viewModel.uiState.collectAsState()
    val isPremium = premium.flow.collectAsState()
    val currentNav = rememberUpdatedState(onNav)
    val currentBack = rememberUpdatedState(onBack)
    LaunchedEffect(viewModel) {
        viewModel.status.collect { effect ->
            when (effect) {
                ServerEffect.Dismiss -> currentBack.value()
                is ServerEffect.OpenPremium -> currentNav.value(effect.key.screen)
            }
        }
    }
    val colors = VpnColorSchemeLocal.colorScheme.current as VpnColorScheme
    Column(Modifier.fillMaxSize().background(Color(colors.background.toULong()))) {
        TopAppBar(
            title = { Text(stringResource(R.string.servers_title)) },
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.servers_back))
                }
            },
        )
        ScreenContent(isPremium.value, { key -> currentNav.value(key.screen) }, viewModel, state)(this)
    }
}
