package l5

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** MutableStateFlow(value). */
object M_2 {
    fun <T> b(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    /** Collects [flow], handing each value to [collector]. */
    suspend fun <T> g(flow: Flow<T>, collector: suspend (T) -> Unit) = flow.collect { collector(it) }
}

/** Sets the value. */
fun <T> MutableStateFlow<T>.i(value: T) {
    this.value = value
}

/** Sets the value; a null [expected] means whatever the value was (updateState). */
fun <T> MutableStateFlow<T>.j(expected: T?, value: T) {
    if (expected == null) this.value = value else compareAndSet(expected, value)
}
