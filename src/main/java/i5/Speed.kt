package i5

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** CoroutineScope. */
typealias B_2 = CoroutineScope

/** The coroutine builders. */
object D_2 {
    /** CoroutineScope(context). */
    fun c(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** SupervisorJob(). */
    fun e(): CompletableJob = SupervisorJob()

    /** withContext. */
    suspend fun <T> J(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)

    /** launch with the defaults for a null context or start. */
    @Suppress("UNUSED_PARAMETER")
    fun A(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}
