/*
 * Fills the lazy list with an optional premium banner and the header. It then adds either one
 * loading row or one row per server group, chosen by the state's loading flag.
 */
package servers

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

class ServerListBuilder(val showHeader: Boolean, val onNav: (PremiumNavKey) -> Unit, val viewModel: ServersViewModel, val stateDelegate: State<ServersState>) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The banner is shown only when the header is hidden.
        if (!showHeader) {
            scope.item { PremiumBanner(onNav) }
        }
        scope.item { ServersListHeader(viewModel, stateDelegate) }
        if (stateDelegate.value.loading) {
            scope.item(content = ListItemContent)
        } else {
            val servers = stateDelegate.value.servers
            // Rows are keyed by group id, so ids must be unique within the list.
            scope.items(
                count = servers.size,
                key = { index -> servers[index].id },
                contentType = IndexGetter(servers),
                itemContent = ServerItemsRenderer(servers, viewModel, stateDelegate)
            )
        }
    }
}
