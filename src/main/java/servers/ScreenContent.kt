/*
 * Builds the column content of the servers screen as a full-width lazy list. The list is padded
 * and spaced by the theme's normal padding, and its rows come from a ServerListBuilder.
 */
package servers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.vpn.theme.LocalVpnPaddings

fun ScreenContent(
    showHeader: Boolean,
    onNav: (PremiumNavKey) -> Unit,
    viewModel: ServersViewModel,
    stateDelegate: State<ServersState>
): @Composable ColumnScope.() -> Unit = {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(1.0f),
        contentPadding = PaddingValues(LocalVpnPaddings.current.normal),
        verticalArrangement = Arrangement.spacedBy(LocalVpnPaddings.current.normal),
        content = remember(showHeader, onNav, viewModel, stateDelegate) {
            // Remembered on all four inputs, so the builder is reused across recompositions; the
            // state value is read inside the builder, not here.
            ServerListBuilder(showHeader, onNav, viewModel, stateDelegate)
        }
    )
}
