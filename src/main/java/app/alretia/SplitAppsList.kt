package app.alretia

/**
 * The same package is never listed twice within one list, because filterApps drops repeated
 * packages.
 */
internal data class SplitAppsList(
    val allowed: f5.b_2<SplitAppInfo>,
    val disallowed: f5.b_2<SplitAppInfo>,
)
