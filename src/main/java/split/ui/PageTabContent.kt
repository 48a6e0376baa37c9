/*
 * Renders one row of a paged app list: invoke takes the item at index from listInfo, marks it as
 * top when it is first and as bottom when it is last in the page's list in uiState, and passes it
 * to AppItem. The click handler is built from the view model, the item and a number chosen by
 * page.
 */
package split.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList
import proxy.AppItem
import app.alretia.SplitAppInfo

internal class PageTabContent(
    private val listInfo: ImmutableList<SplitAppInfo>,
    private val viewModelSplit: SplitViewModel,
    private val uiState: MutableState<SplitUiState>,
    private val page: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = listInfo.get(index)
        val fillMaxWidth = Modifier.fillMaxWidth(1f)
        val isTopPosition = index == 0
        // Page 0 shows the allowed apps, every other page the disallowed ones
        when (page) {
            0 -> {
                // Bottom is measured against the size of the allowed list in uiState, not against
                // listInfo. With 3 allowed apps, only index 2 matches; an empty list gives -1,
                // which no index matches.
                val isBottomPosition = index == uiState.value.allowed.size - 1
                AppItem(
                    item = item,
                    isTopPosition = isTopPosition,
                    isBottomPosition = isBottomPosition,
                    onClick = AppToggleHandler(viewModelSplit, item, 0),
                    modifier = fillMaxWidth
                )
            }
            else -> {
                val isBottomPosition = index == uiState.value.disallowed.size - 1
                AppItem(
                    item = item,
                    isTopPosition = isTopPosition,
                    isBottomPosition = isBottomPosition,
                    onClick = AppToggleHandler(viewModelSplit, item, 1),
                    modifier = fillMaxWidth
                )
            }
        }
    }
}
