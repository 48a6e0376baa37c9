/*
 * Intent carrying a possibly null subscription choice, printed as Buy.
 */
package app.premium

import billing.SubscriptionInfo

data class BuyInfo(val info: SubscriptionInfo?) : ViewIntent() {
    override fun toString(): String = "Buy(info=$info)"
}
