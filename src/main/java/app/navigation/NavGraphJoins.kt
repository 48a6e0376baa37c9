package app.navigation

import androidx.compose.runtime.Composer
import app.onboarding.OnboardingViewModel
import app.util.AppUtils
import common.Composables
import runtime.call

/*
 * The names NavGraphComposable calls, joined to the app's screen functions:
 * AppUtils.BackButtonHandler is aboutScreen (faq), AppUtils.SettingsScreen is the paywall
 * (premium, premium_start), Composables.EntryScreen is ConsentScreen (agreement).
 */

@Suppress("UNCHECKED_CAST")
fun AppUtils.BackButtonHandler(onNavBack: Function0<*>, composer: Composer, changed: Int) =
    app.util.aboutScreen(onNavBack as () -> Unit, composer, changed)

/** The paywall through its route, which also says when the store is unavailable. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun AppUtils.SettingsScreen(onNavBack: Function0<*>, viewModel: settings.SettingsViewModel?, composer: Composer, changed: Int) =
    composer.call { app.premium.PremiumRoute(onNavBack as () -> Unit) }

/**
 * These casts are unchecked, so a callback of another shape fails only when it is invoked, not
 * when passed here.
 */
@Suppress("UNCHECKED_CAST")
fun Composables.EntryScreen(onNav: Function1<*, *>, onBack: () -> Unit, viewModel: OnboardingViewModel?, composer: Composer, changed: Int) =
    app.ui.util2.ConsentScreen(onNav as (Any?) -> Unit, onBack, viewModel, composer, changed)
