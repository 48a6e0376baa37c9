package app.premium

import app.analytics.FirebaseEventLogger

/** One-shot events of [PremiumViewModel] for the premium screen. */
sealed class PurchaseEvent

/** A billing failure with the billing response code. */
data class PurchaseError(val code: Int) : PurchaseEvent() {
    /**
     * The message is the response code as decimal text; for example, code 7 gives "7".
     */
    val message: String
        get() = code.toString()
}

/** Close the premium screen. */
data object Close : PurchaseEvent()

/** Sends an event whose parameters are given as an array. */
fun FirebaseEventLogger.logEvent(event: String, params: Array<out Pair<String, Any?>>) = logEvent(event, *params)
