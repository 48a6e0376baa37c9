package split.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.alretia.SplitAppInfo
import app.ui.util.AppToggleRow
import kotlinx.collections.immutable.ImmutableList

/** One app of the split lists; its switch shows whether the app is allowed. */
@Composable
fun AppRow(app: SplitAppInfo, enabled: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // The switch state comes from app.isAllowed itself, so it always follows the list item.
    AppToggleRow(app, app.isAllowed, enabled, onCheckedChange, Modifier)
}

/** A tap on an app of page 0 (allowed) disallows it; on any other page it allows it. */
class AppToggleHandler(val viewModel: SplitViewModel, val item: SplitAppInfo, val page: Int) : () -> Unit {
    /**
     * Page 0 lists allowed apps, so a tap there sends allowed = false; every other page sends
     * allowed = true.
     */
    override fun invoke() {
        viewModel.sendIntent(AppModeChanged(item, allowed = page != 0))
    }
}

/** An item whose content is a lowered composable body (scope, composer, changed). */
fun LazyListScope.item(content: Function3<LazyItemScope, Composer, Int, Any?>) {
    // The lowered body runs with the item's scope and the current composer; its changed flags are
    // always 0.
    item { content.invoke(this, currentComposer, 0) }
}

// The names the list builder reads the screen state by.
val SplitUiState.allowedApps: ImmutableList<SplitAppInfo>
    get() = allowed

val SplitUiState.disallowedApps: ImmutableList<SplitAppInfo>
    get() = disallowed
