package billing

/** What the billing side reports to the premium screen. */
sealed interface BillingStatus

/** A purchase of the given plan was handled. */
data class Subscribed(val type: SubscriptionType) : BillingStatus

/** No active subscription. */
data object Unsubscribed : BillingStatus

/** The store answered a purchase launch with this BillingResponseCode. */
data class BillingFailure(val code: Int) : BillingStatus
