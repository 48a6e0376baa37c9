package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** The dispatcher for blocking reads and writes. */
val IoDispatcher: CoroutineDispatcher = Dispatchers.IO

/**
 * Runs a block on another dispatcher, as kotlinx.coroutines' withContext.
 */
object CoroutineLauncher {
    /**
     * This delegates straight to kotlinx.coroutines.withContext, with the same cancellation and
     * exception behaviour.
     */
    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)
}
