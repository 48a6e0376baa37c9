package app.ui.util

import androidx.compose.runtime.Composer
import X2.v0_2
import a5.t_2
import backscreen.BackScreenBody
import backscreen.BackScreenViewModel
import components.ScreenRestart
import screens.NavBackBar
import androidx.compose.ui.Alignment

// The connection report screen, moved from UiHelpers.kt.

fun BackScreen(viewModel: BackScreenViewModel?, onNavBack: () -> Unit, composer: Composer, changed: Int) {
    var currentViewModel = viewModel
    composer.startRestartGroup(521902348)
    // The view model parameter is always treated as defaulted (bit 2), so a fresh pass resolves it
    // from the ViewModelStoreOwner.
    if (((changed or 2 or (if (composer.changedInstance(onNavBack)) 32 else 16)) and 0x13) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startDefaults()
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(-1614864554)
            val owner = owners.OwnerLocals.current(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val extras = v0_2.defaultExtras(owner, composer)
            val scope = di.ScopeLocals.current(composer)
            val resolved = t_2.Y(BackScreenViewModel::class, owner.viewModelStore, extras, scope)
            composer.endReplaceGroup()
            currentViewModel = resolved
        }
        composer.endDefaults()
        // Non-null is guaranteed here, because either the skip path kept the existing value or it
        // was just resolved.
        val uiState = runtime.Effects.collectStateFlow(currentViewModel!!.uiState, composer)
        q2.g_2.screenScaffold(
            Alignment.CenterHorizontally,
            W.e_2.d(1652064921, NavBackBar(onNavBack, 3), composer),
            W.e_2.d(-1053090352, BackScreenBody(uiState, 0), composer),
            composer,
            438,
            0,
        )
    }
    composer.endRestartGroup()?.updateScope(ScreenRestart(currentViewModel, changed, 4, onNavBack))
}
