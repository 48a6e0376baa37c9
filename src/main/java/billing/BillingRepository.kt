package billing

import android.app.Activity
import kotlinx.coroutines.flow.Flow

/**
 * The store's subscriptions as the app sees them: the results of purchases, and launching one.
 */
interface BillingRepository {
    /** Subscribed for each purchase handled, BillingFailure when a purchase could not start. */
    val dispatcher: Flow<BillingStatus>

    /** Opens the store's purchase sheet for the chosen offer. */
    suspend fun purchaseSubscription(activity: Activity, info: SubscriptionInfo)
}
