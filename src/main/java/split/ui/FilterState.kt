/*
 * Immutable snapshot of the split screen filter: query text, mode, allowed and disallowed apps,
 * and flags for loading and the reconnect dialog.
 */
package split.ui

import app.alretia.SplitAppInfo
import app.alretia.SplitMode
import kotlinx.collections.immutable.ImmutableList

data class FilterState(
    val query: String,
    val mode: SplitMode,
    val allowedApps: ImmutableList<SplitAppInfo>,
    val disallowedApps: ImmutableList<SplitAppInfo>,
    val loading: Boolean,
    val reconnectDialog: Boolean,
)
