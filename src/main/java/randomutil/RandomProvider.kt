/*
 * Exposes random by fetching a value from a PerThreadHolder on every read and casting it to
 * java.util.Random.
 */
package randomutil

import threading.PerThreadHolder
import java.util.Random

class RandomProvider : RandomSource() {
    override val random: Random
        get() {
            val random = randomHolder.get()
            return random as Random
        }

    private val randomHolder = PerThreadHolder(1)
}
