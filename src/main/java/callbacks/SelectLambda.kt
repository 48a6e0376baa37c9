package callbacks

/** A tap on a list row: hands [item] to [onSelect]. [kind] 5 is a server row. */
class SelectLambda(private val kind: Int, private val onSelect: Function1<*, *>, private val item: Any?) : () -> Unit {
    /**
     * The cast is unchecked, so [onSelect] must accept the runtime type of [item], null included.
     */
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (onSelect as (Any?) -> Any?).invoke(item)
    }
}
