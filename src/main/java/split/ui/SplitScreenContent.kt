/*
 * Lays out the split screen inside a column: a two-option selector, a search field and a paged app
 * list, separated by spacers of the theme's normal height. The selected option comes from
 * selectedTab, while the search query is read from uiState on each recomposition, so the field
 * shows whatever query was last stored. The selector and the search field both report through
 * TabSelectHandler and are told apart only by the number 0 or 1. The pager gets its rows from
 * AppListLambda.
 */
package split.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import list.AppListPager
import nano.vpn.fast.free.secure.R
import theme.LocalDimens
import theme.SearchField
import app.ui.util2.ComposeHelpers

internal class SplitScreenContent(
    private val selectedTab: Int,
    private val viewModelSplit: SplitViewModel,
    private val uiState: MutableState<SplitUiState>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Spacer(Modifier.height(LocalDimens.current.normal))
        val fillMaxWidth = Modifier.fillMaxWidth(1f)
        val horizontalPadding = fillMaxWidth.padding(horizontal = LocalDimens.current.normal)
        val options = listOf(
            ComposeHelpers.getStringResource(R.string.split_all_apps),
            ComposeHelpers.getStringResource(R.string.split_only_selected)
        )
        ComposeHelpers.OptionList(
            options = options,
            selectedIndex = selectedTab,
            onSelect = TabSelectHandler(viewModelSplit, 0),
            modifier = horizontalPadding
        )

        Spacer(Modifier.height(LocalDimens.current.normal))

        val fillMaxWidth2 = Modifier.fillMaxWidth(1f)
        val horizontalPadding2 = fillMaxWidth2.padding(horizontal = LocalDimens.current.normal)
        val query = uiState.value.query
        val searchHint = ComposeHelpers.getStringResource(R.string.split_search_hint)
        SearchField(
            query = query,
            placeholder = searchHint,
            onQueryChange = TabSelectHandler(viewModelSplit, 1),
            modifier = horizontalPadding2
        )

        Spacer(Modifier.height(LocalDimens.current.normal))

        val fillMaxHeight = Modifier.fillMaxHeight(1f)
        // Top padding is 0 because the spacer above already leaves the gap; the other sides keep
        // the normal inset.
        val contentPadding = PaddingValues(
            start = LocalDimens.current.normal,
            top = 0.dp,
            end = LocalDimens.current.normal,
            bottom = LocalDimens.current.normal
        )
        val content = AppListLambda(0, uiState, viewModelSplit)
        AppListPager(
            content = content,
            modifier = fillMaxHeight,
            contentPadding = contentPadding
        )
    }
}
