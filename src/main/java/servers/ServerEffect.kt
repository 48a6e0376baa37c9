package servers

/** One-shot effects of [ServersViewModel]: close the list, or open the premium screen. */
sealed class ServerEffect {
    /**
     * Dismiss carries no data; OpenPremium names which premium screen to open.
     */
    data object Dismiss : ServerEffect()
    data class OpenPremium(val key: PremiumNavKey) : ServerEffect()
}
