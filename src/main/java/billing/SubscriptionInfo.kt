/*
 * Holds one subscription offer: its product details, offer token, full and per-month prices, and
 * discount percentage.
 */
package billing

import com.android.billingclient.api.ProductDetails

data class SubscriptionInfo(
    val type: SubscriptionType,
    val details: ProductDetails,
    val priceMicros: Long,
    val formattedPrice: String,
    val monthlyPriceMicros: Long,
    val monthlyPrice: String,
    val discount: Int,
    val token: String,
)
