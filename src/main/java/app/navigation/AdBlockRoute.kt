package app.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import org.koin.androidx.compose.koinViewModel

/**
 * Route `adblock`: the ad-block switch ([ScreenContentLambda] case 0) with its view model from
 * Koin; [onOpenPremium] is called when an unpaid user turns the switch on.
 */
@Composable
fun AdBlockRoute(onOpenPremium: () -> Unit, model: ScreenViewModel = koinViewModel()) {
    LaunchedEffect(model) {
        model.effect.collect { onOpenPremium() }
    }
    Column {
        ScreenContentLambda(model, 0).invoke(this, currentComposer, 0)
    }
}
