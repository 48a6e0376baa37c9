/*
 * Base for hand-written coroutine frames. It fixes a context at construction, asks that context's
 * interceptor once for a wrapped continuation, and reuses the wrapper until it is released.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor

/** Continuation that keeps its own context and caches its intercepted form. */
abstract class Continuation(
    completion: kotlin.coroutines.Continuation<Any?>?,
    private val _context: CoroutineContext?
) : BaseContinuationImpl(completion) {

    /**
     * With a null completion and no explicit context, reading context throws.
     */
    constructor(completion: kotlin.coroutines.Continuation<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: kotlin.coroutines.Continuation<Any?>? = null

    fun intercepted() =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    /**
     * The wrapper is handed back to its interceptor, then the completed marker is stored, so
     * intercepted() returns that marker instead of wrapping again.
     */
    override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }
}
