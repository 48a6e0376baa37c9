package F5

import app.onboarding.AgreementAccepted
import app.onboarding.OnboardingViewModel

/** A click callback on [target]; [kind] 5 accepts the agreement of an onboarding view model. */
class ConsentClick(private val target: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // A null target or one of another type fails this cast. Any other kind throws at the
            // first click.
            5 -> (target as OnboardingViewModel).onEvent(AgreementAccepted)
            else -> throw IllegalArgumentException("unknown callback kind $kind")
        }
    }
}
