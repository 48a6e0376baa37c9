package app.list

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList as toImmutable

/** The list type the screens hold: kotlinx.collections.immutable's persistent list. */
typealias IndexedList<E> = PersistentList<E>

/**
 * The renamed import keeps this function from calling itself.
 */
fun <E> Iterable<E>.toPersistentList(): IndexedList<E> = toImmutable()
