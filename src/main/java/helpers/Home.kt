package helpers

import androidx.compose.runtime.Composer

/** The key-hash write of a layout node once the caller found it new or changed: remember it, then apply it. */
object KeyHashUpdater {
    /**
     * Stores [remembered] first, then applies [setter] with [hash] to the current node.
     */
    @JvmStatic
    fun update(remembered: Int, composer: Composer, hash: Int, setter: Any.(Int) -> Unit) {
        composer.updateRememberedValue(remembered)
        composer.apply(hash, setter)
    }
}
