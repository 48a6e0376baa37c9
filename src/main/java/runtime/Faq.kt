package runtime

/** A state holder the lowered screens write and read untyped. */
typealias MutableStateValue = androidx.compose.runtime.MutableState<Any?>
