package outlined

import androidx.compose.runtime.Composer

/** Stores the compound key hash and writes it to the current node (`Updater.set` of the hash). */
object Outlines {
    @JvmStatic
    fun <N> setKeyHash(hash: Int, composer: Composer, value: Int, setter: N.(Int) -> Unit) {
        // [value] reaches the current node through [setter] when the composer applies its changes.
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }
}
