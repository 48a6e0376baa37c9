package Y5

import android.content.Context
import android.content.Intent
import android.net.VpnService
import kotlinx.coroutines.delay
import app.onboarding.OnboardingEffect
import app.onboarding.OnboardingViewModel
import app.onboarding.VpnPermissionGranted
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The agreement screen's effect (a `LaunchedEffect` block): collects the [model]'s effects; a
 * permission request runs `VpnService.prepare`, opens the system dialog when consent is needed and
 * reports the grant once it is given, and a navigation goes to [onNav].
 */
class AgreementEffect(
    private val model: OnboardingViewModel?,
    private val onNav: (Any?) -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : (Any?, Any?) -> Any? {
    private val start: suspend () -> Unit = {
        model!!.effect.collect { effect ->
            when (effect) {
                OnboardingEffect.RequestVpnPermission -> {
                    // The context comes from Koin rather than an activity, so the start below
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    val context = org.koin.mp.KoinPlatform.getKoin().get<Context>()
                    val intent = VpnService.prepare(context)
                    if (intent != null) {
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        // The dialog answers its own activity, not this screen: the grant shows as
                        // prepare no longer asking for consent.
                        while (VpnService.prepare(context) != null) delay(300)
                    }
                    // This is sent on both paths: at once when no consent is needed, otherwise
                    // after polling ends.
                    model.onEvent(VpnPermissionGranted)
                }
                is OnboardingEffect.Navigate -> onNav(effect.screen)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        start.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
