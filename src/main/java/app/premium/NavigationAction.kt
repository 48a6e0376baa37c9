/*
 * Zero-argument callable wrapping onNavigate, usable wherever a plain lambda fits.
 */
package app.premium

class NavigationAction(
    private val onNavigate: () -> Unit,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> onNavigate()
            else -> onNavigate()
        }
    }
}
