/*
 * Feeds each value of the view model's selected flow to a handler wrapping both callbacks.
 */
package servers

import app.vpn.servers.OutlineVpnServer
import kotlinx.coroutines.flow.collectLatest

suspend fun CollectStateEffect(viewModel: ServersViewModel, onSelect: (OutlineVpnServer) -> Unit, onRetry: () -> Unit) {
    viewModel.selected.collectLatest(ServerSelectSuspend(onSelect, onRetry))
}
