/*
 * Runs the VPN screen logic: UI intents reach handleIntent, which updates state or emits effects.
 * Connect and disconnect each go through an interstitial ad: Ready emits a Connect ad effect or
 * opens the disconnect dialog, the dialog's OK emits a Disconnect ad effect, and the matching
 * AdInterDismissed intent then connects or disconnects. The disconnectRequested flag links the two
 * paths so that a connect failing after a disconnect request emits no error.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import app.ads.AdHelper
import ads.AdType
import app.nav.ServersScreen.servers as ServersScreen
import app.ui.util2.BaseViewModel
import app.vpn.ConnectionController
import app.vpn.ServerState
import app.vpn.VpnManager
import app.vpn.errors.ConnectTimeoutException
import app.vpn.errors.NoNetworkException
import app.vpn.errors.ServerUnavailableException
import app.vpn.servers.VpnRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class VpnViewModel(
    private val repository: VpnRepository,
    val connectionController: ConnectionController,
    val vpnManager: VpnManager
) : BaseViewModel<ViewIntent, ViewEffect, ViewState>() {

    // Set once a disconnect was requested, so connect errors are no longer reported
    private var disconnectRequested = false
    /**
     * Built from vpnManager; markAdShown is called on it after the disconnect ad closes.
     */
    val adHelper = AdHelper(vpnManager)

    init {
        viewModelScope.launch {
            checkAdFrequency()
        }

        viewModelScope.launch {
        }

        viewModelScope.launch {
        }

        viewModelScope.launch {
        }
    }


    /**
     * Emits the rate dialog effect once the stored connect count reaches 2; a count of 1 emits
     * nothing.
     */
    private suspend fun checkAdFrequency() {
        val count = vpnManager.getConnectCount()
        if (count >= 2) {
            sendEffect(ViewEffect.ShowRateDialog)
        }
    }

    override fun createInitialState(): ViewState = ViewState()

    /** Forwards a permission result from outside a coroutine. */
    fun onEvent(event: AvailabilityChanged) = sendIntent(event)

    override suspend fun handleIntent(intent: ViewIntent) {
        when (intent) {
            ViewIntent.Ready -> {
                // Connected and Connecting both ask for confirmation first; only Disconnected goes
                // straight to the connect ad.
                when (connectionController.state.value) {
                    is ServerState.Connected -> {
                        updateState { copy(showDisconnectDialog = true) }
                    }

                    ServerState.Connecting -> {
                        updateState { copy(showDisconnectDialog = true) }
                    }

                    ServerState.Disconnected -> {
                        sendEffect(ShowInterAd(AdType.Connect))
                    }
                }

            }

            // Ad.Dismiss leads to the servers screen rather than connecting.
            ViewIntent.Ad.Dismiss -> {
                sendEffect(ViewEffect.Navigate(ServersScreen))
            }

            ViewIntent.Dialog.Dismiss -> updateState { copy(showDisconnectDialog = false) }
            ViewIntent.Dialog.OK -> {
                updateState { copy(showDisconnectDialog = false) }
                sendEffect(ShowInterAd(AdType.Disconnect))
            }

            is AdInterDismissed -> {
                when (intent.type) {
                    AdType.Connect -> connect()
                    AdType.Disconnect -> {
                        adHelper.markAdShown()
                        updateState { copy(showDisconnectDialog = false) }
                        // A Connecting state counts as not connected here, so disconnect receives
                        // false.
                        val isConnected = connectionController.state.value is ServerState.Connected
                        // Set before disconnecting so a connect still in flight in connect() stops
                        // reporting errors once it fails.
                        disconnectRequested = true
                        connectionController.disconnect(isConnected)
                    }
                }
            }
        }
    }

    suspend fun connect() {
        try {
            // Cleared at the start of each attempt so that this attempt's errors are reported.
            disconnectRequested = false
            connectionController.connect()
        } catch (ex: ServerUnavailableException) {
            if (!disconnectRequested) {
                sendEffect(ViewEffect.ServerUnavailable)
            }
        } catch (ex: NoNetworkException) {
            if (!disconnectRequested) {
                sendEffect(ViewEffect.NoNetwork)
            }
        } catch (ex: ConnectTimeoutException) {
            if (!disconnectRequested) {
                sendEffect(ViewEffect.ConnectTimeout)
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            ex.printStackTrace()
            if (!disconnectRequested) {
                sendEffect(ViewEffect.Dialog.Dismiss)
            }
        }
    }
}
