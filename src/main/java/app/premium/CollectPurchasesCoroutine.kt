/*
 * Consumes the view model's event stream and acts on each event. It reports purchase errors,
 * starts a subscription purchase from the activity found for the context, or calls onClose on
 * Close.
 */
package app.premium

import android.content.Context
import app.helpers.ActivityResolver
import app.helpers.ErrorReporter
import app.helpers.report
import billing.BillingRepository
import billing.SubscriptionManager
import kotlinx.coroutines.flow.collectLatest

suspend fun collectPurchases(
    viewModel: PremiumViewModel,
    errorReporter: ErrorReporter,
    repository: BillingRepository,
    context: Context,
    onClose: () -> Unit
) {
    // collectLatest cancels the handling of an event if a newer event arrives before it finishes.
    viewModel.events.collectLatest { event ->
        when (event) {
            is PurchaseError -> errorReporter.report("Purchase error: " + event.message)
            is BuySubscription -> {
                (repository as SubscriptionManager).purchaseSubscription(
                    ActivityResolver.findActivity(context),
                    event.subs
                )
            }
            Close -> onClose()
        }
    }
}
