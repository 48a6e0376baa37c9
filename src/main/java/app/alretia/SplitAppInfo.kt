package app.alretia

/**
 * iconUri is built as an android.resource URI from the package name and icon resource id.
 */
data class SplitAppInfo(
    val pkg: String,
    val displayName: String,
    val iconUri: String,
    val isAllowed: Boolean,
) {
    /** The package, under the name the screen reads. */
    val packageName: String
        get() = pkg
}
