package billing

/**
 * The offers shown on the paywall; each is null when its product did not load. [free] is the
 * monthly plan's first offer (the free trial, where the store has one).
 */
data class PremiumOffers(
    val monthly: SubscriptionInfo?,
    val halfYearly: SubscriptionInfo?,
    val yearly: SubscriptionInfo?,
    val free: SubscriptionInfo?,
)

/**
 * Another name for PremiumOffers; both refer to the same type.
 */
typealias SubscriptionOptions = PremiumOffers
