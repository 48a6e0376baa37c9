package listeners

/**
 * A listener that leaves the screen where it is; kind 5 is the agreement's back icon, which has
 * nothing behind it to go back to.
 */
class DefaultListener(private val kind: Int) : () -> Unit {
    /**
     * The same no-op serves every [kind].
     */
    override fun invoke() = Unit
}
