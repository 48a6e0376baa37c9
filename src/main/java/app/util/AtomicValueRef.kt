package app.util

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A value shared between coroutines, set as a whole or by compare-and-set, and observable as [flow].
 */
class AtomicValueRef<T>(initial: T) {
    private val state = MutableStateFlow(initial)

    val flow: StateFlow<T> get() = state

    var value: T
        get() = state.value
        set(value) {
            // Assigning a value equal to the current one notifies no collector.
            state.value = value
        }

    /**
     * Compares by equals, not identity.
     */
    fun compareAndSet(expected: T, newValue: T): Boolean = state.compareAndSet(expected, newValue)
}
