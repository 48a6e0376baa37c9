package app.onboarding

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.nav.AgreementScreen
import app.nav.HomeScreen
import app.nav.PremiumStartScreen
import app.nav.Screen
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The splash and agreement flow: the splash goes to the agreement until it has been accepted,
 * and to home afterwards. Accepting asks for the VPN permission; once it is granted the
 * acceptance is remembered and the start paywall opens, whose close leads home.
 */
class OnboardingViewModel(context: Context) : ViewModel() {
    private val prefs = context.getSharedPreferences("onboarding", Context.MODE_PRIVATE)

    /**
     * The channel is buffered, so effects sent before the screen collects wait in it.
     * receiveAsFlow hands each effect to one collector only.
     */
    private val effects = Channel<OnboardingEffect>(Channel.BUFFERED)

    val effect: Flow<OnboardingEffect> = effects.receiveAsFlow()

    val accepted: Boolean
        get() = prefs.getBoolean(ACCEPTED, false)

    /** Where the splash goes once it is done. */
    val startScreen: Screen
        get() = if (accepted) HomeScreen.home else AgreementScreen.agreement

    fun onEvent(event: OnboardingEvent) {
        when (event) {
            AgreementAccepted -> send(OnboardingEffect.RequestVpnPermission)
            VpnPermissionGranted -> {
                // The acceptance is stored only once the permission is granted, so leaving before
                // that sends the splash to the agreement again.
                prefs.edit().putBoolean(ACCEPTED, true).apply()
                send(OnboardingEffect.Navigate(PremiumStartScreen.premiumStart))
            }
        }
    }

    private fun send(effect: OnboardingEffect) {
        // send may suspend on a full buffer, so it runs in viewModelScope and stops when that
        // scope is cleared.
        viewModelScope.launch { effects.send(effect) }
    }

    private companion object {
        const val ACCEPTED = "agreement_accepted"
    }
}
