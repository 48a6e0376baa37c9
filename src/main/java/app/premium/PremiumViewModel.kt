/*
 * Loads subscription offers into state and turns billing failures into PurchaseError events. It
 * answers a purchase intent by logging the attempt and emitting BuySubscription, and answers a
 * refresh by re-querying purchases. The two coroutines started in init run in viewModelScope
 * alongside intent handling. The purchase itself is carried out by whoever collects the events.
 */
package app.premium

import androidx.lifecycle.viewModelScope
import app.analytics.FirebaseEventLogger
import app.base.BaseViewModel
import app.tracking.AnalyticsTracker
import app.util.logMessage
import billing.BillingFailure
import billing.BillingRepository
import billing.PremiumOffers
import billing.Subscribed
import billing.SubscriptionManager
import billing.Unsubscribed
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PremiumViewModel(
    private val repository: BillingRepository,
    private val analytics: AnalyticsTracker
) : BaseViewModel<PremiumState, ViewIntent, PurchaseEvent>() {

    init {
        viewModelScope.launch {
            // If the product query throws any exception, all four offers stay null, so the screen
            // keeps its empty initial state.
            val offers = try {
                (repository as SubscriptionManager).queryProductDetails()
            } catch (e: Exception) {
                e.printStackTrace()
                PremiumOffers(null, null, null, null)
            }
            // update applies the copy atomically to whatever state is current.
            state.update {
                it.copy(
                    monthly = offers.monthly,
                    halfYearly = offers.halfYearly,
                    yearly = offers.yearly,
                    free = offers.free
                )
            }
        }

        viewModelScope.launch {
            (repository as SubscriptionManager).dispatcher.collectLatest { billingResult ->
                logMessage("Collected premium status")
                // Only failures reach the screen, as PurchaseError with the failure code;
                // Subscribed and Unsubscribed are ignored here.
                when (billingResult) {
                    is Subscribed -> {}
                    Unsubscribed -> {}
                    is BillingFailure -> sendEvent(PurchaseError(billingResult.code))
                }
            }
        }
    }

    override suspend fun handleIntent(intent: ViewIntent) {
        when (intent) {
            is BuyInfo -> {
                // A BuyInfo whose info is null is dropped, with no analytics entry and no event.
                intent.info?.let {
                    (analytics as FirebaseEventLogger).logEvent("subscription_attempt", arrayOf("type" to it.type.toString()))
                    sendEvent(BuySubscription(it))
                }
            }

            RefreshIntent -> (repository as SubscriptionManager).queryPurchases()
        }
    }

    override fun initialState(): PremiumState = PremiumState(null, null, null, null)
}
