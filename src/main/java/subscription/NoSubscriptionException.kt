package subscription

/** No subscription id or purchase token is stored, so no access key can be asked for. */
class NoSubscriptionException : Exception("No subscription")
