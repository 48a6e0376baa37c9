/*
 * Renders the row at an index as a server group row, marking the currently selected id and
 * reporting picks to the view model.
 */
package servers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.vpn.servers.VpnServerGroup
import app.list.IndexedList

fun ServerItemsRenderer(
    servers: IndexedList<VpnServerGroup>,
    viewModel: ServersViewModel,
    stateDelegate: State<ServersState>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    ServerGroupRow(
        servers[index],
        stateDelegate.value.selectedId,
        remember(viewModel) { CallbackAdapter(viewModel) }
    )
}
