package app.alretia

/**
 * packages holds the exception list for mode, not every installed app.
 */
internal data class SplitTunnelingInfo(
    val mode: SplitTunnelingMode,
    val packages: List<String>,
)
