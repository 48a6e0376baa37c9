package viewmodels

import android.os.Looper
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (where view model coroutines run) until [done] holds or 10 s pass. */
fun loopUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    // Asserts at the end, so a timeout fails at the call site instead of in a later check.
    assertTrue("condition not reached in time", done())
}

/** Collects every value of [flow] into a list, as the screens do. */
class Collected<T>(flow: Flow<T>) {
    /**
     * Synchronized: the flow may emit on another thread while the test thread reads.
     */
    val values: MutableList<T> = Collections.synchronizedList(mutableListOf())
    /**
     * Unconfined starts collecting on the calling thread at once, so nothing emitted after
     * construction is missed; cancel job to stop.
     */
    val job: Job = CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { values += it } }
}
