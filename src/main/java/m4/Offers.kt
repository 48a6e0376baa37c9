package m4

/** Stores the compound key hash and writes it to the current node. */
object CompositeKeyHash {
    @JvmStatic
    fun store(hash: Int, composer: androidx.compose.runtime.Composer, value: Int, setter: (Any, Any?) -> Unit) {
        // [value] reaches the current node through [setter] when the composer applies its changes.
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }
}
