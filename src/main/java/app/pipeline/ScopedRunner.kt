/*
 * Guards suspending blocks with one mutex and also creates a counter and a block scope at
 * construction. activeCount reads the counter, and both locking helpers release the lock in a
 * finally block.
 */
package app.pipeline

import java.util.concurrent.atomic.AtomicInteger

class ScopedRunner(name: String) {
        val mutex = q5.e_2.a()
        val counter = S1.k_2(15)
        val scope = BlockScope(ScopeBlock(2, null))

        fun activeCount(): Int = (counter.i_2 as AtomicInteger).get()

        suspend fun <T> withLock(block: suspend () -> T): T {
            mutex.e()
            return try {
                block()
            } finally {
                // Runs even if block throws or is cancelled.
                mutex.g(null)
            }
        }

        /** Passes whether the lock was taken right away; releases it only in that case. */
        suspend fun <T> withTryLock(action: suspend (Boolean) -> T): T {
            val acquired = mutex.f()
            try {
                return action(acquired)
            } finally {
                if (acquired) {
                    mutex.g(null)
                }
            }
        }
    }
