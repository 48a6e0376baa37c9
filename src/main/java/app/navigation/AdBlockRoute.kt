package app.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.ui.ScreenTopBar
import org.koin.androidx.compose.koinViewModel

/**
 * Route `adblock`: the ad-block switch ([ScreenContentLambda] case 0) with its view model from
 * Koin under its top bar ([ScreenContentRenderer] variant 0, back calls [onBack]); [onOpenPremium] is
 * called when an unpaid user turns the switch on.
 */
@Composable
fun AdBlockRoute(onOpenPremium: () -> Unit, onBack: () -> Unit, model: ScreenViewModel = koinViewModel()) {
    // Keyed on the model, collection restarts only for a new model. Every effect opens premium,
    // whatever it carries.
    LaunchedEffect(model) {
        model.effect.collect { onOpenPremium() }
    }
    Column {
        // remember(onBack) rebuilds the top bar's content only when the back action changes.
        ScreenTopBar(remember(onBack) { ScreenContentRenderer(onBack, 0) })
        ScreenContentLambda(model, 0).invoke(this, currentComposer, 0)
    }
}
