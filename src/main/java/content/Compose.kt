package content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.util.mainScreen
import app.vpn.theme.VpnThemeKt

/**
 * The app's singleton composable lambdas: [rootLambda] is VpnTheme, [contentLambda] the content
 * VpnTheme wraps (the root screen with its drawer and navigation host).
 */
object ContentSingletons {
    @JvmField
    val contentLambda: ComposableLambda = composableLambdaInstance(-1226436590, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            mainScreen(0, composer)
        }
    }

    @JvmField
    val rootLambda: ComposableLambda = composableLambdaInstance(1456337741, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            VpnThemeKt.VpnTheme(0, composer)
        }
    }
}
