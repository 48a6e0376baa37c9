/*
 * Stands in for the Play billing client so that subscription code can be tested without a store.
 * Connecting and the product and purchase queries call their listener at once, on the caller's
 * thread, with an OK result. Acknowledgements are recorded so a test can check them. Every other
 * billing call throws. `installIn` swaps this client into a `SubscriptionManager`. The companion
 * builds `ProductDetails` and `Purchase` objects from JSON text that the test writes.
 */
package services

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import billing.SubscriptionManager

/** A store that answers at once with the given products and purchases, and keeps acknowledgements. */
class FakeBillingClient(
    private val products: List<ProductDetails> = emptyList(),
    private val purchases: List<Purchase> = emptyList(),
) : BillingClient() {
    /**
     * Holds purchase tokens in the order they were acknowledged. A repeated token is stored again,
     * so a test can spot a second acknowledgement.
     */
    val acknowledged = mutableListOf<String>()

    /**
     * Builds a new OK result on each call. Every supported call answers with this result, so no
     * test here exercises an error path through the fake.
     */
    private fun ok() = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()

    /**
     * The listener runs before `startConnection` returns. Code that waits for setup therefore goes
     * on at once, with no looper or thread hop.
     */
    override fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(ok())
    override fun isReady() = true
    override fun getConnectionState() = ConnectionState.CONNECTED
    override fun endConnection() {}
    /**
     * Ignores the query params and returns the whole `products` list. A manager asking for one
     * product id still gets every product the test supplied.
     */
    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        listener.onProductDetailsResponse(ok(), products)
    /**
     * Also ignores the params, so every purchase is returned for any product type.
     */
    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(ok(), purchases)
    /**
     * Records the token before calling the listener. By the time the caller's continuation runs,
     * `acknowledged` already holds it.
     */
    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        acknowledged.add(params.purchaseToken)
        listener.onAcknowledgePurchaseResponse(ok())
    }

    /**
     * This and the remaining overrides throw `UnsupportedOperationException`. A test that reaches
     * them fails loudly instead of getting an invented answer.
     */
    override fun isFeatureSupported(feature: String): BillingResult = throw UnsupportedOperationException()
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult = throw UnsupportedOperationException()
    override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener): BillingResult = throw UnsupportedOperationException()
    override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener): BillingResult = throw UnsupportedOperationException()
    override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener): BillingResult = throw UnsupportedOperationException()
    override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) = throw UnsupportedOperationException()
    override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = throw UnsupportedOperationException()
    override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = throw UnsupportedOperationException()
    override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = throw UnsupportedOperationException()
    override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = throw UnsupportedOperationException()
    override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = throw UnsupportedOperationException()
    override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = throw UnsupportedOperationException()
    override fun queryPurchaseHistoryAsync(t: String, l: PurchaseHistoryResponseListener) = throw UnsupportedOperationException()
    override fun queryPurchasesAsync(t: String, l: PurchasesResponseListener) = throw UnsupportedOperationException()
    override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = throw UnsupportedOperationException()

    /** Puts this client in place of the manager's own, which would look for the Play Store. */
    fun installIn(manager: SubscriptionManager) {
        // Tries both field names and skips any that `getDeclaredField` cannot find.
        // `billingClient$delegate` is the backing field Kotlin generates for a `by lazy` property.
        // If neither field exists, the method returns without changing anything.
        for (name in listOf("billingClientLazy", "billingClient\$delegate")) {
            val field = runCatching { SubscriptionManager::class.java.getDeclaredField(name) }.getOrNull() ?: continue
            field.isAccessible = true
            // `lazyOf` gives a Lazy that is already initialized, so the manager's own initializer
            // for its client never runs once this is set.
            field.set(manager, lazyOf<BillingClient>(this))
        }
    }

    companion object {
        /**
         * Each vararg pair is an offer token mapped to its pricing phases. Each Triple is price in
         * micros, formatted price and ISO period. For example, `product("year", "year-token" to
         * listOf(Triple(36_000_000L, "$36.00", "P1Y")))` gives one offer with base plan
         * `year-base` and one USD phase.
         */
        fun product(id: String, vararg offers: Pair<String, List<Triple<Long, String, String>>>): ProductDetails {
            // With no offers, the join yields an empty string and `subscriptionOfferDetails`
            // becomes an empty array.
            val offersJson = offers.joinToString(",") { (token, phases) ->
                val phasesJson = phases.joinToString(",") { (micros, formatted, period) ->
                    """{"priceAmountMicros":$micros,"priceCurrencyCode":"USD","formattedPrice":"$formatted","billingPeriod":"$period","recurrenceMode":1,"billingCycleCount":0}"""
                }
                """{"offerIdToken":"$token","basePlanId":"$id-base","pricingPhases":[$phasesJson],"offerTags":[]}"""
            }
            // The product is always of type `subs`. The title and name both repeat the id, and the
            // description is empty.
            val json = """{"productId":"$id","type":"subs","title":"$id","name":"$id","description":"","skuDetailsToken":"t","subscriptionOfferDetails":[$offersJson]}"""
            // The constructor that takes a JSON string is reached by reflection and made
            // accessible, so the library parses the JSON itself.
            val constructor = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
            constructor.isAccessible = true
            return constructor.newInstance(json)
        }

        /**
         * `state` goes into `purchaseState` unchanged. The order id is `o-` plus the token, and
         * the signature is a fixed string.
         */
        fun purchase(productId: String, token: String, state: Int = 0, acknowledged: Boolean = false) = Purchase(
            """{"orderId":"o-$token","packageName":"nano.vpn.fast.free.secure","productIds":["$productId"],"purchaseTime":1,"purchaseState":$state,"purchaseToken":"$token","acknowledged":$acknowledged}""",
            "sig",
        )
    }
}
