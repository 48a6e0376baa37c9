/*
 * Packs three unrelated callbacks into one Function1 chosen by kind, with the payload cast from
 * argument and target. Kind 0 is the lazy list builder for the split screen: an optional loading
 * row, then an allowed section and a disallowed section. Each section is emitted only when its
 * list is non-empty.
 */
package split.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.screens.ScreenStateContent
import android.os.Handler
import kotlinx.coroutines.sync.Mutex

class AppListLambda(private val kind: Int, private val argument: Any?, private val target: Any?) :
    Function1<Any?, Unit> {
    /**
     * Kind 0 builds the list rows from the screen state in argument, kind 1 removes the target
     * runnable from the handler, and any other kind unlocks the mutex.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val scope = value as LazyListScope
                val state = argument as MutableState<SplitUiState>

                if (state.value.loading)
                    scope.item(content = AppListItemContent.LIST_ITEM_CONTENT)

                val viewModel = target as SplitViewModel
                if (state.value.allowedApps.isNotEmpty()) {
                    scope.item(content = AppListItemContent.HEADER_CONTENT)

                    val allowedApps = state.value.allowedApps
                    val count = allowedApps.size
                    // Rows are keyed by package name so each keeps its identity when the list
                    // changes; a lazy list rejects duplicate keys, so two apps sharing a package
                    // name would throw.
                    scope.items(count, { index -> allowedApps[index].packageName }) { i ->
                        val app = state.value.allowedApps[i]
                        // An allowed app's toggle always sends allowed = false.
                        AppRow(
                            app = app,
                            enabled = true,
                            onCheckedChange = { viewModel.sendIntent(AppModeChanged(app, allowed = false)) },
                        )
                    }
                }
                if (state.value.disallowedApps.isNotEmpty()) {
                    // Header row of the disallowed section, composed from the same state holder.
                    scope.item(content = composableLambdaInstance(649936242, true, ScreenStateContent(state, 2)))
                    val disallowedApps = state.value.disallowedApps
                    val count = disallowedApps.size
                    // Unlike the allowed rows, the toggle's new value is passed on as allowed, so
                    // switching a disallowed app on sends AppModeChanged(app, true).
                    scope.items(count, { index -> disallowedApps[index].packageName }) { index ->
                        val app = state.value.disallowedApps[index]
                        AppRow(
                            app = app,
                            enabled = true,
                            onCheckedChange = { it -> viewModel.sendIntent(AppModeChanged(app, it)) },
                        )
                    }
                }
            }

            1 -> {
                (argument as Handler).removeCallbacks(target as Runnable)
            }

            else -> {
                (argument as Mutex).unlock(null)
            }
        }
    }
}
