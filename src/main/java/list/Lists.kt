package list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import app.vpn.theme.LocalVpnPaddings

/** The scrolling list of the split screen's app sections, built by [content]. */
@Composable
fun AppListPager(content: (LazyListScope) -> Unit, modifier: Modifier, contentPadding: PaddingValues) {
    // A new builder (a new screen state) starts a new list, so the sections it adds are measured.
    key(content) {
        // The spacing is read from LocalVpnPaddings on each composition, so a theme change
        // respaces the sections.
        LazyColumn(
            modifier = modifier,
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(LocalVpnPaddings.current.extraSmall),
            content = content,
        )
    }
}
