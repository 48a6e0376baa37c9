package m4

/** Stores the compound key hash and writes it to the current node. */
object a_2 {
    @JvmStatic
    fun o(hash: Int, composer: androidx.compose.runtime.Composer, value: Int, setter: (Any, Any?) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }
}
