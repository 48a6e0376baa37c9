// Route `split_tunneling`: the entry composable is split.ui.SplitTunnelingRoute(onBack, viewModel).
package split.ui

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import alretia.SplitPolicy
import app.vpn.theme.VpnColorScheme
import app.vpn.theme.VpnColorSchemeLocal
import nano.vpn.fast.free.secure.R
import org.koin.androidx.compose.koinViewModel

/**
 * The split tunnelling screen: the mode as two tabs, the search field and the allowed and other
 * apps, each with its switch.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SplitTunnelingRoute(onBack: () -> Unit, viewModel: SplitViewModel = koinViewModel()) {
    // The screen parts read a snapshot state; it follows the view model's state flow.
    val uiState = remember(viewModel) { mutableStateOf(viewModel.uiState.value) }
    // Keyed on the view model; the initial value above shows its state until the first emission
    // arrives.
    LaunchedEffect(viewModel) {
        viewModel.uiState.collect { uiState.value = it }
    }
    // Tab 0 is ALLOW_BY_DEFAULT; every other policy selects tab 1.
    val selectedTab = if (uiState.value.policy == SplitPolicy.ALLOW_BY_DEFAULT) 0 else 1
    // The cast throws ClassCastException if the theme's local holds anything but a VpnColorScheme.
    val colors = VpnColorSchemeLocal.colorScheme.current as VpnColorScheme
    Column(Modifier.fillMaxSize().background(Color(colors.background.toULong()))) {
        // TopAppBar is experimental in Material 3, hence the @OptIn on this function.
        TopAppBar(
            title = { Text(stringResource(R.string.split_title)) },
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.servers_back))
                }
            },
        )
        // The content is invoked inside the Column, so it lays out below the top bar.
        with(SplitScreenContent(selectedTab, viewModel, uiState)) { invoke() }
    }
}
