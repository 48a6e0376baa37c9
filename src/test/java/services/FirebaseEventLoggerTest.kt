/*
 * Checks that `FirebaseEventLogger` copies parameters of supported types into the event bundle
 * under their own types. Parameters that are null or of other types are dropped. An event with no
 * parameters is logged without a bundle. Events are read back through `recordAnalytics`, which is
 * set up before the logger is created.
 */
package services

import app.analytics.FirebaseEventLogger
import com.google.firebase.FirebaseApp
import nano.vpn.bindFirebaseSessions
import nano.vpn.recordAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FirebaseEventLoggerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun eventParametersKeepTheirTypesAndOthersAreDropped() {
        // Runs before `FirebaseApp.initializeApp`, and recording starts only after Firebase is
        // initialized.
        bindFirebaseSessions(app)
        FirebaseApp.initializeApp(app)
        val loggedEvents = recordAnalytics(app)
        val logger = FirebaseEventLogger()

        logger.logEvent(
            "speedtest_finished",
            "flag" to true, "count" to 3, "bytes" to 5L, "ratio" to 0.5f, "speed" to 12.5, "server" to "de-1",
            "none" to null, "list" to listOf(1),
        )
        logger.logEvent("review_ask")

        // Only the last two events are checked, so anything logged earlier while Firebase was set
        // up does not shift the indices.
        val events = loggedEvents.takeLast(2)
        val params = events[0].params!!
        assertEquals("speedtest_finished", events[0].name)
        assertEquals(true, params.getBoolean("flag"))
        assertEquals(3, params.getInt("count"))
        assertEquals(5L, params.getLong("bytes"))
        assertEquals(0.5f, params.getFloat("ratio"), 0f)
        assertEquals(12.5, params.getDouble("speed"), 0.0)
        assertEquals("de-1", params.getString("server"))
        assertFalse(params.containsKey("none"))
        assertFalse(params.containsKey("list"))
        // The count is six: boolean, int, long, float, double and string. The null and the list
        // add no keys.
        assertEquals(6, params.size())

        // No parameters: the event goes without a bundle.
        assertEquals("review_ask", events[1].name)
        assertNull(events[1].params)
    }
}
