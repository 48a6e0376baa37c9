package i5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** The coroutine builders. */
object CoroutineBuilders {
    /** CoroutineScope(context). */
    fun scope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** withContext. */
    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = kotlinx.coroutines.withContext(context, block)

    /** launch with the defaults for a null context or start. */
    @Suppress("UNUSED_PARAMETER")
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}
