/*
 * Drives the home screen's VPN view model over the real connection chain built by VpnChain, a
 * local catalogue server and, where needed, a local VPN endpoint. setUp selects server 1 before
 * each test, so every connect goes there. The first test follows a full connect and disconnect,
 * each gated by an interstitial ad, and watches the home and timer view models follow the
 * controller state. The second checks that connect failures surface as effects and that the rate
 * dialog appears once two connects have been counted.
 */
package viewmodels

import ads.AdType
import android.content.Context
import android.net.ConnectivityManager
import app.home.HomeViewModel
import app.ui.AdInterDismissed
import app.ui.ShowInterAd
import app.ui.ViewEffect
import app.ui.ViewIntent
import app.ui.VpnViewModel
import app.ui.timer.TimerViewModel
import app.vpn.ConnectionController
import app.vpn.ServerState
import app.vpn.VpnManager
import app.vpn.servers.ServerRepository
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import localserver.VpnEndpoint
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import servers.close
import servers.startLocalServer
import servers.VpnChain

/** The home view model over the real connection chain (as in ConnectionControllerTest). */
@RunWith(RobolectricTestRunner::class)
class VpnViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalServer
    private lateinit var repository: ServerRepository
    private lateinit var vpnManager: VpnManager
    private lateinit var controller: ConnectionController

    @Before
    fun setUp() {
        server = startLocalServer()
        val chain = VpnChain(context)
        repository = chain.repository
        vpnManager = chain.vpnManager
        controller = chain.controller
        // Selection is a suspend call, so it runs blocking before any view model is built and
        // reads it.
        runBlocking { repository.selectServer(repository.loadServers().flatMap { it.servers }.first { it.info.serverId == 1 }) }
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun connectsOnlyAfterTheConnectAdIsDismissedThenDisconnects() {
        // use closes the endpoint when the block ends, even if an assertion fails.
        VpnEndpoint.start().use {
            val viewModel = VpnViewModel(repository, controller, vpnManager)
            val effects = Collected(viewModel.effect)

            // Pressing connect first asks for the connect ad. The controller stays disconnected
            // until that ad is dismissed.
            viewModel.sendIntent(ViewIntent.Ready)
            loopUntil { effects.values.isNotEmpty() }
            assertEquals(listOf(ShowInterAd(AdType.Connect)), effects.values)
            assertEquals(ServerState.Disconnected, controller.state.value)

            val home = HomeViewModel(controller, repository)
            val timer = TimerViewModel(controller)
            assertEquals(1, home.uiState.value.server?.info?.serverId)
            assertNull(timer.session.value)

            // Dismissing the connect ad is what starts the connection.
            viewModel.sendIntent(AdInterDismissed(AdType.Connect))
            loopUntil { controller.state.value is ServerState.Connected }
            loopUntil { home.uiState.value.status is ServerState.Connected && timer.session.value != null }
            // Frankfurt is the expected location label of server 1 in the local catalogue.
            assertEquals("Frankfurt", timer.session.value!!.server.location.label)

            // Pressing again while connected shows the dialog; OK plays the disconnect ad first.
            viewModel.sendIntent(ViewIntent.Ready)
            loopUntil { viewModel.uiState.value.showDisconnectDialog }
            viewModel.sendIntent(ViewIntent.Dialog.OK)
            loopUntil { effects.values.size == 2 }
            assertEquals(ShowInterAd(AdType.Disconnect), effects.values[1])
            // OK closes the dialog and emits the disconnect ad. The disconnect itself waits for
            // that ad to be dismissed.
            assertEquals(false, viewModel.uiState.value.showDisconnectDialog)
            viewModel.sendIntent(AdInterDismissed(AdType.Disconnect))
            loopUntil { controller.state.value == ServerState.Disconnected }
            loopUntil { home.uiState.value.status == ServerState.Disconnected && timer.session.value == null }
            effects.job.cancel()
        }
    }

    @Test
    fun connectFailuresBecomeEffectsAndTheRateDialogComesFromTheSecondConnect() {
        val viewModel = VpnViewModel(repository, controller, vpnManager)
        val effects = Collected(viewModel.effect)
        // No VPN endpoint answers.
        viewModel.sendIntent(AdInterDismissed(AdType.Connect))
        loopUntil { effects.values.isNotEmpty() }
        assertEquals(listOf<ViewEffect>(ViewEffect.ServerUnavailable), effects.values)

        // With no active network, the same step reports NoNetwork instead of ServerUnavailable.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        viewModel.sendIntent(AdInterDismissed(AdType.Connect))
        loopUntil { effects.values.size == 2 }
        assertEquals(ViewEffect.NoNetwork, effects.values[1])
        effects.job.cancel()

        // The connect count outlives view models. One built after a single count emits nothing,
        // while one built after two emits the rate dialog as soon as it is collected.
        vpnManager.countConnect()
        val afterOne = Collected(VpnViewModel(repository, controller, vpnManager).effect)
        vpnManager.countConnect()
        val afterTwo = Collected(VpnViewModel(repository, controller, vpnManager).effect)
        loopUntil { afterTwo.values.isNotEmpty() }
        assertEquals(listOf<ViewEffect>(ViewEffect.ShowRateDialog), afterTwo.values)
        assertEquals(emptyList<ViewEffect>(), afterOne.values)
    }
}
