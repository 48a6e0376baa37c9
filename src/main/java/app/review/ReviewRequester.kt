/*
 * Asks for an in-app store review at most once per process and at most once per 30 days.
 * requestReviewIfDue checks a static flag and the stored time of the last request, sets the ad
 * controller's skip flag, runs the review flow, then records the flag and time. launchReviewFlow
 * picks the real or fake review manager by whether the store's review service resolves. Failures
 * are printed and swallowed, and a failure before the end leaves the flag and time unchanged so a
 * later call can retry.
 */
package app.review

import ads.AdController

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences

import app.analytics.AnalyticsTracker
import app.analytics.FirebaseEventLogger

import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManager

import concurrency.TaskScope

import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ReviewRequester(
    val scope: TaskScope,
    val activity: Activity,
    val adsManager: AdController,
    val eventSender: AnalyticsTracker
) {
    /**
     * Each lazy builds its object on first use through ReviewLazyFactory, by kind.
     */
    private val preferences = lazy(ReviewLazyFactory(this, 0))
    private val reviewManager = lazy(ReviewLazyFactory(this, 1))
    private val fakeReviewManager = lazy(ReviewLazyFactory(this, 2))

    companion object {
        private var reviewRequested = false
        private val requestIntervalMillis = 30L.toDuration(DurationUnit.DAYS).inWholeMilliseconds
    }

    suspend fun requestReviewIfDue() {
        try {
            if (reviewRequested) return
            // A missing value reads as 0, so the first call always passes the interval check. A
            // request made 29 days ago makes the call return early.
            val lastRequest = (preferences.value as SharedPreferences).getLong("lastRequest", 0)
            if (System.currentTimeMillis() - lastRequest <= requestIntervalMillis) return
            adsManager.skipNextShow = true
            launchReviewFlow()
            reviewRequested = true
            (preferences.value as SharedPreferences).edit().putLong("lastRequest", System.currentTimeMillis()).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun launchReviewFlow() {
        val manager = (if (storeAnswers()) reviewManager else fakeReviewManager).value as ReviewManager
        val reviewInfo = manager.requestReview()
        manager.launchReview(activity, reviewInfo)
        (eventSender as FirebaseEventLogger).logEvent("review_ask")
    }

    /** True when the Play Store's review service is on the device; else the fake one answers. */
    private fun storeAnswers(): Boolean {
        val intent = Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending")
        return activity.packageManager.queryIntentServices(intent, 0).isNotEmpty()
    }
}
