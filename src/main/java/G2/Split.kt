package G2

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Collection helpers called by the split-tunnelling code.
 */
object b_2 {
    fun <E> z(elements: Iterable<E>): ImmutableList<E> = elements.toImmutableList()
}
