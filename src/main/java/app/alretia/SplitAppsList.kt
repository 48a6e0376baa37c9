/*
 * Holds the two query-filtered app lists that fetchSplitApps returns.
 */
package app.alretia

import kotlinx.collections.immutable.ImmutableList

internal data class SplitAppsList(
    val allowed: ImmutableList<SplitAppInfo>,
    val disallowed: ImmutableList<SplitAppInfo>,
)
