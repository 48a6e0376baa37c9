/*
 * Wraps a Play Billing client that is built lazily and reconnected before each store call.
 * Purchases arrive either from the client's update listener or from queryPurchases. Both paths go
 * through handlePurchase, which sets the enabled flag in PurchasePreferences, emits a
 * PurchaseEvent, acknowledges the purchase and stores its token. dispatcher merges those events,
 * mapped to Subscribed, with launch failures from purchaseSubscription. queryProductDetails loads
 * the month, 6months and year products and turns each into a SubscriptionInfo, with a discount
 * measured against the monthly plan.
 */
package billing

import ads.AdController
import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.PricingPhase
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import locale.LocaleProvider
import network.NetworkMonitor
import prefs.PurchasePreferences
import util.UtilRepositoryImpl

class SubscriptionManager(
    context: Context,
    private val preferences: PurchasePreferences,
    private val networkMonitor: NetworkMonitor,
    private val settings: AdController,
    private val localeProvider: LocaleProvider,
) : BillingRepository {

    /**
     * Has no replay or buffer, so emit waits for active collectors, and an event emitted while
     * nothing collects is dropped.
     */
    val purchaseEvents = MutableSharedFlow<PurchaseEvent>()

    /**
     * Carries BillingFailure statuses for launches the store refuses.
     */
    private val launchFailures = MutableSharedFlow<BillingStatus>()

    override val dispatcher: Flow<BillingStatus> =
        merge(purchaseEvents.map { Subscribed(it.type) }, launchFailures)

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others, and the handler prints
     * failures instead of passing them on as uncaught.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }
    )

    /**
     * The client passes the update's purchases, or null when there are none. The response code is
     * ignored, since handlePurchase filters by purchase state. Work moves into scope because
     * handlePurchase suspends.
     */
    private val listener = PurchasesUpdatedListener { _, purchases ->
        scope.launch {
            purchases?.forEach { purchase ->
                handlePurchase(purchase)
            }
        }
    }
    /**
     * Built on first access to billingClient, so the listener is attached and store updates can
     * arrive only from then on.
     */
    private val billingClientLazy = lazy {
        BillingClient.newBuilder(context)
            .setListener(listener)
            .enablePendingPurchases()
            .build()
    }
    private val billingClient by billingClientLazy


    /**
     * Starts a connection on every call and resumes on either callback without reading the result.
     * Callers therefore continue even when setup failed, and they learn of it from the response
     * codes of later calls. The isActive checks stop a disconnect that follows setup from resuming
     * the continuation a second time.
     */
    suspend fun connect() {
        try {
            suspendCancellableCoroutine<Unit> { continuation ->
                billingClient.startConnection(
                    object : BillingClientStateListener {
                        override fun onBillingSetupFinished(billingResult: BillingResult) {
                            if (continuation.isActive) continuation.resume(
                                Unit,
                            )
                        }

                        override fun onBillingServiceDisconnected() {
                            if (continuation.isActive) continuation.resume(
                                Unit,
                            )
                        }
                    },
                )
            }
        } catch (e: Exception) {
            // Any exception, cancellation included, is recorded and swallowed, so connect itself
            // does not throw.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    suspend fun queryPurchases() {
        // Returning while offline leaves the stored enabled flag as it was.
        if (networkMonitor.isInternetAvailable().not()) return

        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
        UtilRepositoryImpl.logError(message = "Request purchases")

        connect()

        val purchases = withContext(Dispatchers.IO) {
            billingClient.queryPurchasesAsync(params.build())
        }

        UtilRepositoryImpl.logError(message = "Subscriptions result code: ${purchases.billingResult.responseCode}")

        // A failed query also keeps the previous flag; only an OK result with no purchases clears
        // it below.
        if (purchases.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return
        }

        UtilRepositoryImpl.logError(message = "Active purchases: ${purchases.purchasesList.size}")
        UtilRepositoryImpl.logError(message = "Found subscriptions: ${purchases.purchasesList.map { it.products }}")

        if (purchases.purchasesList.isEmpty()) {
            preferences.setEnabled(false)
            return
        }

        // A PURCHASED purchase with a known product sets the flag and emits an event again on
        // every query.
        purchases.purchasesList.forEach { purchase ->
            handlePurchase(purchase)
        }
    }

    suspend fun handlePurchase(purchase: Purchase) {
        // Pending purchases stop here and are handled only when they reach this method again as
        // PURCHASED, through the listener or a later queryPurchases.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        // Only the first product id is used; a purchase with none is dropped.
        val productId = purchase.products.firstOrNull() ?: return

        val purchaseType = parseSubscriptionType(productId)

        // Unknown product ids are still acknowledged and saved, but they neither set the flag nor
        // emit an event.
        if (purchaseType != SubscriptionType.NONE) {
            preferences.setEnabled(enabled = true)
            purchaseEvents.emit(PurchaseEvent(purchaseType))
        }

        // Acknowledgement runs after the event is emitted; a purchase that is already acknowledged
        // skips the call.
        if (purchase.isAcknowledged.not()) {
            val params =
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                    .build()
            withContext(Dispatchers.IO) {
                billingClient.acknowledgePurchase(params)
            }
        }
        val purchaseToken = purchase.purchaseToken
        // Saved for every PURCHASED purchase, keyed by its first product id.
        preferences.savePurchase(productId = productId, purchaseToken = purchaseToken)

        UtilRepositoryImpl.logError(message = "!!!!! PURCHASED: $productId")
    }

    /**
     * Launches the store's purchase sheet for the offer; the purchase itself comes back through
     * the listener. A launch the store refuses is reported as BillingFailure.
     */
    override suspend fun purchaseSubscription(activity: Activity, info: SubscriptionInfo) {
        connect()
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(info.details)
            .setOfferToken(info.token)
            .build()
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParams))
            .build()
        // launchBillingFlow runs on the main thread with the activity. OK means only that the
        // sheet was launched.
        val result = withContext(Dispatchers.Main) {
            billingClient.launchBillingFlow(activity, params)
        }
        UtilRepositoryImpl.logError(message = "Billing flow result code: ${result.responseCode}")
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            launchFailures.emit(BillingFailure(result.responseCode))
        }
    }

    /**
     * A null product list yields options that are all null, while a single missing product nulls
     * only its own entry.
     */
    suspend fun queryProductDetails(): SubscriptionOptions {
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("month")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("6months")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("year")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            )
            .build()

        connect()

        val productDetailsResult = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(
                queryProductDetailsParams,
            )
        }

        val products = productDetailsResult.productDetailsList
            ?: return SubscriptionOptions(null, null, null, null)

        UtilRepositoryImpl.logError(message = "SUBSCRIPTIONS: $products")

        val monthOption = products.firstOrNull { it.productId == "month" }
        val halfYearOption = products.firstOrNull { it.productId == "6months" }
        val yearOption = products.firstOrNull { it.productId == "year" }

        val preparedMonthOption = createSubscriptionInfo(monthOption, false)
        var preparedHalfYearOption = createSubscriptionInfo(halfYearOption, false)

        if (preparedHalfYearOption != null && preparedMonthOption != null) {
            // Percentage saved per month against the monthly plan, truncated by toInt. For
            // example, month at 10,000,000 micros and half-year at 48,000,000 give a monthly price
            // of 8,000,000 and (10,000,000 − 8,000,000) / 10,000,000 × 100 = 20. A longer plan
            // that costs more per month gives a negative value.
            val discountHalfYear =
                ((preparedMonthOption.priceMicros - preparedHalfYearOption.monthlyPriceMicros).toFloat() / preparedMonthOption.priceMicros.toFloat()) * 100
            preparedHalfYearOption = preparedHalfYearOption.copy(discount = discountHalfYear.toInt())
        }

        var preparedYearOption = createSubscriptionInfo(yearOption, false)
        if (preparedYearOption != null && preparedMonthOption != null) {
            // Same calculation for the year plan: 96,000,000 micros gives 8,000,000 per month, and
            // so 20 against that monthly price.
            val discountYear =
                ((preparedMonthOption.priceMicros - preparedYearOption.monthlyPriceMicros).toFloat() / preparedMonthOption.priceMicros.toFloat()) * 100
            preparedYearOption = preparedYearOption.copy(discount = discountYear.toInt())
        }


        // Takes its token from the monthly product's first offer, while its prices still come from
        // the last offer.
        val firstOption = createSubscriptionInfo(monthOption, true)

        return SubscriptionOptions(preparedMonthOption, preparedHalfYearOption, preparedYearOption, firstOption)
    }

    /**
     * Returns null for a missing product or one without offers. Otherwise the token comes from the
     * first or last offer according to firstDetails. queryProductDetails passes only products
     * whose ids are month, 6months or year, so the NONE branches are not reached from there.
     */
    private fun createSubscriptionInfo(
        subscription: ProductDetails?,
        firstDetails: Boolean
    ): SubscriptionInfo? {
        if (subscription == null) return null
        val details = subscription.subscriptionOfferDetails
        if (details.isNullOrEmpty()) return null

        val detailsResult =
            if (firstDetails) details.first() else details.last()

        val offerToken = detailsResult.offerToken

        val subscriptionType = parseSubscriptionType(subscription.productId)

        val pricingPhases = details.last().pricingPhases.pricingPhaseList
        // This last phase of the last offer supplies every price field below.
        val firstPricingPhase = pricingPhases.last()

        val price = firstPricingPhase.formattedPrice

        // Only the longer plans get per-month text; the month plan gets an empty string.
        val monthlyPrice = when (subscriptionType) {
            SubscriptionType.NONE -> ""
            SubscriptionType.MONTH -> ""
            SubscriptionType.HALF_YEAR -> formatPrice(
                pricingPhase = firstPricingPhase,
                discount = 6
            )

            SubscriptionType.YEAR -> formatPrice(
                pricingPhase = firstPricingPhase,
                discount = 12
            )
        }

        // Number of months the plan covers
        val discount = when (subscriptionType) {
            SubscriptionType.NONE -> 0
            SubscriptionType.MONTH -> 1
            SubscriptionType.HALF_YEAR -> 6
            SubscriptionType.YEAR -> 12
        }

        // monthlyPriceMicros uses integer division by the month count, so 59,990,000 / 12 =
        // 4,999,166. discount stays 0 here and is filled in by queryProductDetails through copy.
        return SubscriptionInfo(
            type = subscriptionType,
            details = subscription,
            priceMicros = firstPricingPhase.priceAmountMicros,
            formattedPrice = price,
            monthlyPriceMicros = firstPricingPhase.priceAmountMicros / discount,
            monthlyPrice = monthlyPrice,
            discount = 0,
            token = offerToken
        )
    }

    /**
     * Divides the micros by the month count with integer division, then converts to units:
     * 59,990,000 / 12 = 4,999,166, or 4.999166. The Locale is built from the current country code,
     * and its currency is swapped for the phase's currency. The pattern gives the symbol, a space
     * and two decimals, so this example prints the symbol followed by 5.00.
     */
    private fun formatPrice(pricingPhase: PricingPhase, discount: Int): String {
        val country = Locale(localeProvider.currentCountry().code)
        val priceAmount = (pricingPhase.priceAmountMicros / discount).toDouble() / 1000000
        val priceCurrencyCode = pricingPhase.priceCurrencyCode
        // Currency.getInstance throws IllegalArgumentException for a code it does not know.
        val currency = Currency.getInstance(priceCurrencyCode)

        val numberFormat = NumberFormat.getCurrencyInstance(country)
        // A NumberFormat that is not a DecimalFormat keeps the locale's own currency and layout.
        if (numberFormat is DecimalFormat) {
            val symbols = numberFormat.decimalFormatSymbols
            symbols.currency = currency
            numberFormat.decimalFormatSymbols = symbols
            numberFormat.applyPattern("¤ #,##0.00")
        }
        return numberFormat.format(priceAmount)
    }

    /**
     * Matches exact product ids; anything else, null included, maps to NONE.
     */
    private fun parseSubscriptionType(productId: String?): SubscriptionType {
        return when (productId) {
            "month" -> SubscriptionType.MONTH
            "6months" -> SubscriptionType.HALF_YEAR
            "year" -> SubscriptionType.YEAR
            else -> SubscriptionType.NONE
        }
    }

    var index = 0
}
