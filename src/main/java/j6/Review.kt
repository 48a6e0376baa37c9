package j6

import android.app.Activity
import android.content.Context
import app.review.ReviewRequester
import app.review.findActivity
import kotlinx.coroutines.CoroutineScope

/** The in-app review requester; [a] is the scope its request runs in. */
typealias g_2 = ReviewRequester

val ReviewRequester.a: CoroutineScope get() = scope

/** The request of [requester], as a coroutine body. */
class ReviewRequest(private val requester: ReviewRequester, @Suppress("UNUSED_PARAMETER") continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = requester.requestReviewIfDue()
}

object ActivityLookup {
    /** The activity [context] belongs to. */
    fun findActivity(context: Context): Activity = context.findActivity()
}
