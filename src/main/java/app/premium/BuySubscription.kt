/*
 * Purchase event carrying a non-null subscription to buy, printed as Buy.
 */
package app.premium

import billing.SubscriptionInfo

data class BuySubscription(val subs: SubscriptionInfo) : PurchaseEvent() {
    override fun toString(): String = "Buy(subs=$subs)"
}
