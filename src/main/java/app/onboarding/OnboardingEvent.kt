package app.onboarding

import app.nav.Screen

/** What the splash and agreement screens report to [OnboardingViewModel]. */
sealed class OnboardingEvent

/** The agreement's accept button was pressed. */
data object AgreementAccepted : OnboardingEvent()

/** The VPN permission asked for after accepting was granted (or was already in place). */
data object VpnPermissionGranted : OnboardingEvent()

/** One-shot effects of [OnboardingViewModel]. */
sealed class OnboardingEffect {
    /** Ask for the VPN permission (`VpnService.prepare`), then report [VpnPermissionGranted]. */
    data object RequestVpnPermission : OnboardingEffect()

    /**
     * Move to screen. It is sent once the VPN permission is granted, with the start paywall, after
     * the acceptance has been stored.
     */
    data class Navigate(val screen: Screen) : OnboardingEffect()
}
