package e6

import servers.SelectedEvent
import servers.ServerEvent
import servers.ServersViewModel

/** An action of the server list chosen by [kind]: 0 refreshes it, 1 picks the fastest server. */
class ServerListAction(private val viewModel: ServersViewModel, private val kind: Int) : () -> Unit {
    /**
     * Any kind but 0 sends SelectedEvent(null), the fastest-server pick.
     */
    override fun invoke() {
        if (kind == 0) viewModel.sendIntent(ServerEvent.Refresh) else viewModel.select(SelectedEvent(null))
    }
}
