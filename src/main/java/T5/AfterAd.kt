package T5

import app.ui.AdInterDismissed
import app.ui.ShowInterAd
import app.ui.VpnViewModel

/**
 * What follows an interstitial; kind 3, the only one used, tells [viewModel] that the ad of
 * [effect] was dismissed, so the connect or disconnect it was placed before goes on.
 */
class AfterInterstitial(@Suppress("UNUSED_PARAMETER") kind: Int, private val viewModel: VpnViewModel, private val effect: ShowInterAd) : () -> Unit {
    override fun invoke() {
        // kind is ignored, so every instance sends AdInterDismissed with the effect's type.
        viewModel.sendIntent(AdInterDismissed(effect.type))
    }
}
