package app.premium

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import app.util.settingsScreen
import locals.ModeLocals
import org.koin.androidx.compose.koinViewModel

/**
 * Routes `premium` and `premium_start`: the paywall ([settingsScreen]) with the view model from
 * Koin. When no plan loaded (no store) it shows the store-unavailable message. [onClose] leaves.
 */
@Composable
fun PremiumRoute(onClose: () -> Unit) {
    val viewModel: PremiumViewModel = koinViewModel()
    val state by viewModel.state.collectAsState()
    // The store counts as unavailable only when all three plans are null. One loaded plan is
    // enough to show them.
    val unavailable = state.monthly == null && state.halfYearly == null && state.yearly == null
    // The flag reaches settingsScreen through ModeLocals.LOCAL, not through a parameter.
    CompositionLocalProvider(ModeLocals.LOCAL provides unavailable) {
        settingsScreen(onClose, viewModel, currentComposer, 0)
    }
}

/** Route `premium_start`: the same paywall, shown after the agreement; [onClose] goes on to home. */
@Composable
fun PremiumStartRoute(onClose: () -> Unit) = PremiumRoute(onClose)
