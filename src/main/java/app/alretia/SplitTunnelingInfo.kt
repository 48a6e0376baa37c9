package app.alretia

/**
 * packages holds the exception list for mode, not every installed app.
 */
data class SplitTunnelingInfo(
    val mode: SplitTunnelingMode,
    val packages: List<String>,
) {
    /** The exception packages, under the name VpnManager reads. */
    val apps: List<String>
        get() = packages
}
