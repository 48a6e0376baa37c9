package split.ui

import alretia.SplitPolicy
import app.alretia.SplitAppInfo
import kotlinx.collections.immutable.ImmutableList

/**
 * State of the split tunnelling screen: the query, the mode, both app lists, whether the lists
 * are still loading and whether the VPN was already connected when the screen opened.
 */
data class SplitUiState(
    val query: String,
    val policy: SplitPolicy,
    val allowed: ImmutableList<SplitAppInfo>,
    val disallowed: ImmutableList<SplitAppInfo>,
    val loading: Boolean,
    val isConnectedByUserChoice: Boolean,
)
