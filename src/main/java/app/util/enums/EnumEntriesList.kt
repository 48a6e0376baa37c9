/*
 * Read-only list over an enum's constants that finds an element by its ordinal instead of
 * scanning, relying on entries[i] having ordinal i.
 */
package app.util.enums

import app.util.collections.BaseReadOnlyList
import java.io.Serializable

internal class EnumEntriesList(
  private val entries: Array<Enum<*>>
) : BaseReadOnlyList<Enum<*>>(), EnumEntries<Enum<*>>, Serializable {
  override val size: Int
    get() = entries.size

  override fun contains(element: Enum<*>): Boolean {
    val target = element.ordinal
    // The identity check rejects a constant of another enum that shares the ordinal, and
    // out-of-range ordinals give null.
    return entries.getOrNull(target) === element
  }

  override fun get(index: Int): Enum<*> {
    val enums = entries
    val size = enums.size
    if (index < 0 || index >= size) {
      throw IndexOutOfBoundsException(
        "index: $index, " + "size: $size"
      )
    }
    return enums[index]
  }

  override fun indexOf(element: Enum<*>): Int {
    val target = element.ordinal
    return if (entries.getOrNull(target) === element) {
      target
    } else {
      -1
    }
  }

  override fun lastIndexOf(element: Enum<*>): Int {
    // Each constant appears once, at its ordinal, so the last index equals the first.
    return indexOf(element)
  }
}
