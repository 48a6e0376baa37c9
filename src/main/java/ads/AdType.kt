package ads

/** Where an interstitial is placed: before a connect or before a disconnect. */
sealed class AdType {
    /**
     * Data objects give each placement a readable toString for the load-failure log.
     */
    data object Connect : AdType()
    data object Disconnect : AdType()
}
