package app.collections

import java.io.Serializable

/**
 * A [Set] view of the keys of a [MapBuilder].
 *
 * Changes to this set are written through to the backing map, and the size of the set is
 * always the size of the backing map.
 *
 * @constructor create an instance backed by the given [backing] map [MapBuilder].
 */
internal class MapKeySet<K>(
    private val backing: MapBuilder<K, *> = MapBuilder(),
) : AbstractMutableSet<K>(), Serializable {

    /** Returns size of this set. */
    override val size: Int
        get() = backing.size

    /**
     * Adds [element] to this set, and returns `true` if and only if this set is expanded.
     */
    override fun add(element: K): Boolean {
        // A non-negative result from addKey is treated as a new key, so adding an existing key
        // returns false.
        return backing.addKey(element) >= 0
    }

    /**
     * Adds all the [elements] to this set, and returns `true` if and only if this set is expanded
     * by one or more new elements.
     */
    override fun addAll(elements: Collection<K>): Boolean {
        // Checking mutability first makes a read-only backing map fail even when elements is empty
        // or holds only existing keys, before any element is added.
        backing.ensureMutable()
        return super.addAll(elements)
    }

    /**
     * Removes all the entries from the backing map.
     */
    override fun clear() {
        // Clearing the map also empties this view, since the set holds no state of its own.
        backing.clear()
    }

    /**
     * Returns `true` if and only if given [element] is contained in this set.
     */
    override fun contains(element: K): Boolean {
        return backing.containsKey(element)
    }

    /** Returns `true` if and only if this set is empty. */
    override fun isEmpty(): Boolean {
        return backing.isEmpty()
    }

    /**
     * Returns an iterator over the keys of the backing map.
     */
    override fun iterator(): MutableIterator<K> {
        return backing.keysIterator()
    }

    /**
     * Removes [element] from this set, and returns `true` if and only if it is contained in this set.
     */
    override fun remove(element: K): Boolean {
        // Checking mutability first makes a read-only map fail even when the element is absent.
        backing.ensureMutable()
        // A negative index means the key is absent, so the map is left unchanged.
        val index = backing.findKey(element)
        if (index < 0) return false
        backing.removeKeyAt(index)
        return true
    }

    /**
     * Removes all of the [elements] from this set, and returns `true` if and only if at least one element
     * was removed from this set.
     */
    override fun removeAll(elements: Collection<K>): Boolean {
        // Checking before delegating means a read-only map fails even when nothing would be
        // removed.
        backing.ensureMutable()
        return super.removeAll(elements)
    }

    /**
     * Retains the elements contained in the specified [elements] and removes all other elements.
     */
    override fun retainAll(elements: Collection<K>): Boolean {
        // Checking before delegating means a read-only map fails even when every element is
        // retained.
        backing.ensureMutable()
        return super.retainAll(elements)
    }

    /**
     * EMPTY is backed by MapBuilder.EMPTY, so its mutating calls go through that shared map's
     * mutability checks.
     */
    internal companion object {

        /** An empty [MapKeySet] instance. */
        internal val EMPTY = MapKeySet<Any?>(backing = MapBuilder.EMPTY)
    }
}
