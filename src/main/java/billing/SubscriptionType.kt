package billing

/** The plans sold: product ids `month`, `6months` and `year`; NONE for any other id. */
enum class SubscriptionType {
    /**
     * Not a plan that can be bought; it marks ids outside the three sold.
     */
    NONE,
    MONTH,
    HALF_YEAR,
    YEAR,
}
