package app.persistent

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/** The empty persistent list under the name the screens use. */
object TailVector {
    /**
     * Typed Nothing, so it serves as an empty list of any element type.
     */
    val EMPTY: PersistentList<Nothing> = persistentListOf()
}
