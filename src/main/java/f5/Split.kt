package f5

// Immutable list type of the split-tunnelling app lists.
typealias b_2<E> = kotlinx.collections.immutable.ImmutableList<E>
