package j6

import app.review.ReviewRequester
import kotlinx.coroutines.CoroutineScope

/** The request of [requester], as a coroutine body. */
class ReviewRequest(private val requester: ReviewRequester, @Suppress("UNUSED_PARAMETER") continuation: Any?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not read; the request runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = requester.requestReviewIfDue()
}
