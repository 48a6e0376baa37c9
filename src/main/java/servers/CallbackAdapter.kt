package servers

import app.vpn.servers.OutlineVpnServer

// Reports the chosen server to the view model as a selection event.
class CallbackAdapter(val viewModel: ServersViewModel) : (OutlineVpnServer) -> Unit {
    override fun invoke(server: OutlineVpnServer) {
        // Every pick is wrapped as a SelectedEvent before it reaches the view model.
        viewModel.select(SelectedEvent(server))
    }
}
