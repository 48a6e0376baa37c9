package wrappers

/** Runs [action]; [index] only tells the places that hold one apart (0 the back handler, 1 the screen). */
class DelegatingAction(private val action: () -> Any?, private val index: Int) : () -> Unit {
    override fun invoke() {
        // Whatever [action] returns is dropped, and [index] does not change the call.
        action()
    }
}
