/*
 * Screen state with four subscription offers, each null until loaded or when unavailable.
 */
package app.premium

import billing.SubscriptionInfo

data class PremiumState(
    val monthly: SubscriptionInfo?,
    val halfYearly: SubscriptionInfo?,
    val yearly: SubscriptionInfo?,
    val free: SubscriptionInfo?
)
