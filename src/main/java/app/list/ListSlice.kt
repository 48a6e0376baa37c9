/*
 * Presents a read-only window over a persistent list without copying it: each index is shifted by
 * the offset into the shared source, and slicing a slice points at that same source again.
 */
package app.list

import app.persistent.PersistentListBase
import app.util.checkIndex
import app.util.checkRangeBounds

class ListSlice<E>(
    private val source: PersistentListBase<E>,
    private val offset: Int,
    endIndex: Int,
) : AbstractList<E>(), ReadOnlyList<E> {
    /**
     * The bounds are checked against the source once, here; a slice at offset 2 to end 5 has size
     * 3.
     */
    override val size = validateRangeAndReturnSize(offset, endIndex)

    private fun validateRangeAndReturnSize(start: Int, end: Int): Int {
        checkRangeBounds(start, end, source.size)
        return end - start
    }

    override fun get(index: Int): E {
        checkIndex(index, size)
        return source[offset + index]
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<E> {
        checkRangeBounds(fromIndex, toIndex, size)
        // Offsets add up: a slice at offset 2, sliced from 1 to 3, covers source indices 3 until
        // 5.
        return ListSlice(source, offset + fromIndex, offset + toIndex)
    }
}
