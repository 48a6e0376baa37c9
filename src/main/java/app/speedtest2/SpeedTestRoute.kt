package app.speedtest2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.speedtest.SpeedTestCompleted
import app.speedtest.SpeedTestProgress
import app.speedtest.SpeedTestState as TestState
import app.transferrate.TransferRate
import app.ui.ScreenContent
import app.ui.ScreenTopBar
import nano.vpn.fast.free.secure.R
import org.koin.androidx.compose.koinViewModel

/**
 * Route `speedtest`: the speed test screen ([SpeedTestScreen]) with its view model from Koin. The
 * gauge follows the download; a finished test keeps its download speed and ping. [onNavBack] leaves;
 * the top bar's info button opens `speedtest_info` through [onNav].
 */
@Composable
fun SpeedTestRoute(onNavBack: () -> Unit, onNav: (Any?) -> Unit, viewModel: SpeedTestViewModel = koinViewModel()) {
    // collectAsState recomposes the route each time the view model emits a new state.
    val state = viewModel.state.collectAsState()
    val result = state.value.result
    // Idle and any state not listed give an empty title.
    val title = when (result) {
        TestState.Starting -> stringResource(R.string.offers_speed_download_starting)
        is SpeedTestProgress -> stringResource(R.string.offers_speed_download)
        is SpeedTestCompleted -> stringResource(R.string.offers_speed_done)
        TestState.Failed -> stringResource(R.string.offers_speed_failed)
        else -> ""
    }
    // Only a running or finished test carries a download, so the gauge shows zero before the first
    // report and after a failure.
    val rate = when (result) {
        is SpeedTestProgress -> result.download
        is SpeedTestCompleted -> result.download
        else -> TransferRate.Zero
    }
    // Outside progress and completion the ping shown is 0.
    val ping = when (result) {
        is SpeedTestProgress -> result.ping
        is SpeedTestCompleted -> result.ping
        else -> 0
    }
    // The button stops the test only where the view model stops it; elsewhere it starts one.
    val running = result is TestState.Starting || result is SpeedTestProgress || result is TestState.Failed
    // One flag picks both the label and the icon, so they always change together.
    val label = stringResource(if (running) R.string.offers_speed_stop else R.string.offers_speed_start)
    val icon = painterResource(if (running) R.drawable.ic_offers_close else R.drawable.ic_offers_speed_download)
    Column(Modifier.fillMaxSize()) {
        // The top bar content is rebuilt only when one of the callbacks changes.
        ScreenTopBar(remember(onNavBack, onNav) { ScreenContent(5, onNavBack, onNav) })
        // The State holder is passed rather than its value, so the screen reads the latest state
        // itself.
        with(SpeedTestScreen(title, rate, viewModel, state, label, icon, ping)) { BaseScreen() }
    }
}
