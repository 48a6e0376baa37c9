/*
 * Shows the connection report screen: a scaffold with a back bar that calls onNavBack and a body
 * driven by the view model's uiState. The view model is resolved from Koin inside the defaults
 * block.
 */
package app.ui.util

import androidx.compose.runtime.Composer
import X2.SharedHelpers
import a5.KoinCompose
import backscreen.BackScreenBody
import backscreen.BackScreenViewModel
import components.ScreenRestart
import screens.NavBackBar
import androidx.compose.ui.Alignment

// The connection report screen, moved from UiHelpers.kt.

fun BackScreen(viewModel: BackScreenViewModel?, onNavBack: () -> Unit, composer: Composer, changed: Int) {
    var currentViewModel = viewModel
    composer.startRestartGroup(521902348)
    // The whole body is skipped when the composer is skipping and the bit test on changed and on
    // onNavBack's instance finds nothing new.
    if (((changed or 2 or (if (composer.changedInstance(onNavBack)) 32 else 16)) and 0x13) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startDefaults()
        // When bit 0 of changed is set and the defaults are still valid, the passed viewModel is
        // kept.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(-1614864554)
            // Without a ViewModelStoreOwner in the composition, this throws.
            val owner = owners.OwnerLocals.current(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val extras = SharedHelpers.defaultExtras(owner, composer)
            val scope = di.ScopeLocals.current(composer)
            // Any viewModel that was passed in is replaced by this resolved one.
            val resolved = KoinCompose.resolveViewModel(BackScreenViewModel::class, owner.viewModelStore, extras, scope)
            composer.endReplaceGroup()
            currentViewModel = resolved
        }
        composer.endDefaults()
        // This needs a non-null view model on the path that skipped resolution.
        val uiState = runtime.Effects.collectStateFlow(currentViewModel!!.uiState, composer)
        q2.ScreenHelpers.screenScaffold(
            Alignment.CenterHorizontally,
            composable.ComposableLambdas.create(1652064921, NavBackBar(onNavBack, 3), composer),
            composable.ComposableLambdas.create(-1053090352, BackScreenBody(uiState, 0), composer),
            composer,
            438,
            0,
        )
    }
    // On recomposition, the scope is restarted with the current view model, changed and onNavBack.
    composer.endRestartGroup()?.updateScope(ScreenRestart(currentViewModel, changed, 4, onNavBack))
}
