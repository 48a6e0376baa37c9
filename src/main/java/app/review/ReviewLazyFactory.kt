/*
 * Supplies lazy values for a ReviewRequester by kind: 0 gives the "review" shared preferences, 1
 * the Play review manager, and any other kind a fake manager.
 */
package app.review

import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager

class ReviewLazyFactory(val owner: ReviewRequester, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> owner.activity.getSharedPreferences("review", 0)
            1 -> ReviewManagerFactory.create(owner.activity)
            else -> FakeReviewManager(owner.activity)
        }
    }
}
