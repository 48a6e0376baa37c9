package servers

import app.list.IndexedList

// Content type of a list row: the item is looked up, but every row shares the null type.
class IndexGetter(val servers: IndexedList<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexing still fails fast on an out-of-range index, even though the value is discarded.
        servers[index]
        return null
    }
}
