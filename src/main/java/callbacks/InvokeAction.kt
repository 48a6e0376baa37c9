package callbacks

/** A tap on a list item: calls [onClick] with nothing selected. [kind] 5 is a plain item. */
class InvokeAction(private val kind: Int, private val onClick: Function1<*, *>) : () -> Unit {
    /**
     * The cast is unchecked, and the function receives null, so it must accept a null argument.
     */
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (onClick as (Any?) -> Any?).invoke(null)
    }
}
