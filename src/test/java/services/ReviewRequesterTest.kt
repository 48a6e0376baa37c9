/*
 * Drives `ReviewRequester.requestReviewIfDue` against the stored `lastRequest` time in the
 * `review` preferences. It checks three things: no ask at 29 days, an ask at 31 days, and no
 * second ask in the same process. Each call runs on an IO coroutine while the test thread pumps
 * the main looper. One `AdController` is shared across the calls, so its `skipNextShow` flag can
 * be read after each one.
 */
package services

import ads.AdController
import android.app.Activity
import android.content.Context
import android.os.Looper
import app.analytics.FirebaseEventLogger
import app.review.ReviewRequester
import com.google.firebase.FirebaseApp
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nano.vpn.bindFirebaseSessions
import nano.vpn.recordAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReviewRequesterTest {

    /** Runs the call off the main thread while the main looper delivers the store's answers. */
    private fun runOnLooper(block: suspend () -> Unit) {
        // The block runs on `Dispatchers.IO` so that this thread stays free to pump the
        // Robolectric main looper. Any work the call posts to the main thread can only run through
        // that pumping.
        val job = CoroutineScope(Dispatchers.IO).launch { block() }
        // Gives the call at most 10 seconds. If it is still running when time is up, the assertion
        // below fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            // Advances the main looper's clock by 10 ms and runs whatever became due. The short
            // sleep then lets the IO thread go on.
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        assertTrue("review call did not finish", job.isCompleted)
    }

    @Test
    fun asksOncePerProcessAndNotWithinThirtyDays() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        bindFirebaseSessions(activity)
        FirebaseApp.initializeApp(activity)
        val loggedEvents = recordAnalytics(activity)
        val prefs = activity.getSharedPreferences("review", Context.MODE_PRIVATE)
        val day = TimeUnit.DAYS.toMillis(1)
        // Counts every `review_ask` event logged so far. The counts below are therefore cumulative
        // across the three calls.
        fun asks() = loggedEvents.count { it.name == "review_ask" }

        // Asked 29 days ago: too soon.
        prefs.edit().putLong("lastRequest", System.currentTimeMillis() - 29 * day).commit()
        val ads = AdController(activity)
        runOnLooper { ReviewRequester(CoroutineScope(Dispatchers.IO), activity, ads, FirebaseEventLogger()).requestReviewIfDue() }
        assertEquals(0, asks())
        assertFalse(ads.skipNextShow)

        // 31 days ago: the review is asked for, the next app-open ad is skipped, the time is kept.
        prefs.edit().putLong("lastRequest", System.currentTimeMillis() - 31 * day).commit()
        runOnLooper { ReviewRequester(CoroutineScope(Dispatchers.IO), activity, ads, FirebaseEventLogger()).requestReviewIfDue() }
        assertEquals(1, asks())
        assertTrue(ads.skipNextShow)
        // The stored time is checked to be within one day of now, which shows the request rewrote
        // it.
        assertTrue(System.currentTimeMillis() - prefs.getLong("lastRequest", 0) < day)

        // Once asked, this process does not ask again, whatever the stored time says.
        prefs.edit().putLong("lastRequest", 0).commit()
        runOnLooper { ReviewRequester(CoroutineScope(Dispatchers.IO), activity, ads, FirebaseEventLogger()).requestReviewIfDue() }
        assertEquals(1, asks())
    }
}
