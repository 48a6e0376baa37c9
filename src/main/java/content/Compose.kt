package content

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import app.util.mainScreen
import app.vpn.theme.VpnColorScheme
import app.vpn.theme.VpnColorSchemeLocal
import app.vpn.theme.VpnThemeKt
import runtime.call

/**
 * The app's singleton composable lambdas: [rootLambda] is VpnTheme, [contentLambda] the content
 * VpnTheme wraps (the root screen with its drawer and navigation host, texts in the surface colour).
 */
object ContentSingletons {
    /**
     * The body is skipped when bits 0..1 of [changed] equal 2, meaning no input changed, and the
     * composer allows skipping. The key identifies this lambda's group in the slot table.
     */
    @JvmField
    val contentLambda: ComposableLambda = composableLambdaInstance(-1226436590, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Texts without a colour of their own take the theme's colour on the surface.
            composer.call {
                // Throws ClassCastException unless an enclosing provider supplies a
                // VpnColorScheme.
                val onSurface = Color((VpnColorSchemeLocal.colorScheme.current as VpnColorScheme).onSurface.toULong())
                // Colour values pass through their unsigned packed bits.
                CompositionLocalProvider(LocalContentColor provides onSurface) { mainScreen(0, currentComposer) }
            }
        }
    }

    /**
     * Uses the same skip test as [contentLambda].
     */
    @JvmField
    val rootLambda: ComposableLambda = composableLambdaInstance(1456337741, false) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            VpnThemeKt.VpnTheme(0, composer)
        }
    }
}
