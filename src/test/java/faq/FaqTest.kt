/*
 * Drives two screens through the shared Screen helper. The FAQ list expands and collapses one
 * answer per tap. The connection report renders a TrafficSnapshot flow held by a Koin-provided
 * BackScreenViewModel. Both tests check that the Back control fires the back callback exactly
 * once.
 */
package faq

import androidx.compose.runtime.currentComposer
import backscreen.BackScreenViewModel
import connection.TrafficSnapshot
import kotlinx.coroutines.flow.MutableStateFlow
import lists.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class FaqTest {
    /**
     * Only the connection report test starts Koin. Stopping after each test keeps its global
     * context out of later tests.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun faqListsItsCardsAndATapOpensAndClosesTheAnswer() {
        var backs = 0
        val screen = Screen { app.util.aboutScreen({ backs++ }, currentComposer, 0) }
        screen.until { texts().containsAll(listOf("FAQ", "What does the VPN do?", "Is the VPN free?",
            "Do you keep logs of my activity?", "Why can't I connect?", "Why is my connection slow?")) }
        val answer = "No. We do not record the sites you visit or the data you send through the tunnel."
        // The answer must be absent before any tap, so cards start collapsed.
        assertFalse(answer in screen.texts())

        screen.tap("Do you keep logs of my activity?")
        screen.until { answer in texts() }
        // Opening one card must not open another card's answer as well.
        assertFalse(screen.texts().any { it.startsWith("Yes. The free servers") })

        screen.tap("Do you keep logs of my activity?")
        // A second tap on the same question collapses it again.
        screen.until { answer !in texts() }

        screen.tap("Back")
        assertEquals(1, backs)
    }

    @Test
    fun connectionReportShowsTheSessionAndBackCallsOnNavBack() {
        // 3_725_000 ms is 3725 s, which is 1 h 2 min 5 s and shows as 01:02:05. The strings are
        // total, downloaded and uploaded, matching the pairs asserted below (10.0 + 2.5 = 12.5).
        val traffic = MutableStateFlow(TrafficSnapshot(3_725_000, "12.5 MB", "10.0 MB", "2.5 MB"))
        // The view model wraps the same flow the test changes later, so updates reach the screen.
        startKoin { modules(module { viewModel { BackScreenViewModel(traffic) } }) }
        var backs = 0
        // The screen resolves its view model from Koin on a fresh pass, whatever is handed in.
        val screen = Screen { pages.Pages.ConnectionReport(null, { backs++ }, currentComposer, 0) }
        screen.until { texts().containsAll(listOf("Connection report", "Connection time", "01:02:05",
            "Downloaded", "10.0 MB", "Uploaded", "2.5 MB", "Total traffic", "12.5 MB")) }

        traffic.value = TrafficSnapshot(0, "", "", "")
        // A zero snapshot with empty sizes must show a zero timer and a dash instead of blank
        // values.
        screen.until { texts().containsAll(listOf("00:00:00", "–")) }

        screen.tap("Back")
        assertEquals(1, backs)
    }
}
