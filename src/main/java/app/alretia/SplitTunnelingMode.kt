package app.alretia

/**
 * Whether apps go through the tunnel unless stored as exceptions (ALLOW_BY_DEFAULT) or stay
 * outside it unless stored as exceptions (DISALLOW_BY_DEFAULT).
 */
enum class SplitTunnelingMode {
    /**
     * Modes are stored by name, so renaming a constant loses saved choices.
     */
    ALLOW_BY_DEFAULT,
    DISALLOW_BY_DEFAULT,
}

typealias SplitMode = SplitTunnelingMode
