/*
 * Stores the agreement screen's call arguments so that the composition can run ConsentScreen again
 * with them, and chooses what to rerun by kind.
 */
package X5

import androidx.compose.runtime.Composer
import app.onboarding.OnboardingViewModel
import runtime.RuntimeHelpers.updateChangedFlags

/** Restarts the agreement screen ([kind] 1) with the arguments it was called with. */
class AgreementRestart(
    private val onNav: (Any?) -> Unit,
    private val onBack: () -> Unit,
    private val model: OnboardingViewModel?,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        when (kind) {
            // Kind 1 is the only accepted value, and any other kind throws
            // IllegalArgumentException when the restart runs.
            1 -> app.ui.util2.ConsentScreen(onNav, onBack, model, composer, updateChangedFlags(changed or 1))
            else -> throw IllegalArgumentException("unknown restart kind $kind")
        }
    }
}
