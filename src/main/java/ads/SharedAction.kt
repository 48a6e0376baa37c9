package ads

/** A shared action chosen by [kind]: 0 does nothing (a button that only holds its place). */
class SharedAction(private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Any kind other than 0 throws on the first tap.
        if (kind != 0) throw IllegalStateException("No action $kind")
    }
}
