package billing

/** Sent once a purchase of a known plan is handled. */
data class PurchaseEvent(val type: SubscriptionType)
