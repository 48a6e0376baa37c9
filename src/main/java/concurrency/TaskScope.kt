package concurrency

/** The coroutine scope a task runs in. */
typealias TaskScope = kotlinx.coroutines.CoroutineScope
