package l5

import kotlinx.coroutines.flow.MutableStateFlow

/** MutableStateFlow(value). */
object M_2 {
    fun <T> b(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}

/** Sets the value. */
fun <T> MutableStateFlow<T>.i(value: T) {
    this.value = value
}

/** Sets the value; a null [expected] means whatever the value was (updateState). */
fun <T> MutableStateFlow<T>.j(expected: T?, value: T) {
    if (expected == null) this.value = value else compareAndSet(expected, value)
}
