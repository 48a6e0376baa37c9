package H4

/** kotlin.collections' array functions under their lowered names. */
object k_2 {
    /** The array as a list. */
    fun <T> c0(array: Array<T>): List<T> = array.asList()
}

/** kotlin.collections' collection functions under their lowered names. */
object n_2 {
    /** The collection with [element] added at the end. */
    fun <T> F0(collection: Collection<T>, element: T): List<T> = collection + element
}
