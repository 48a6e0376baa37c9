/*
 * Wraps Compose window insets and Image in static functions that take a composer. Calls that need
 * a composition run through the composer handed in, and plain modifier work runs directly.
 */
package app.support

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import runtime.call

/** Window insets: [navigationBars] the navigation bars' insets, [windowInsetsPadding] `windowInsetsPadding(insets)`. */
object Insets {
    /**
     * Reading the navigation bars' insets needs a composition, so it runs through the composer.
     */
    @JvmStatic
    fun navigationBars(composer: androidx.compose.runtime.Composer): WindowInsets = composer.call { WindowInsets.navigationBars }

    /**
     * This only chains a modifier, so it needs no composer.
     */
    @JvmStatic
    fun windowInsetsPadding(modifier: Modifier, insets: WindowInsets): Modifier = modifier.windowInsetsPadding(insets)
}

/** `Image(painter, null, modifier)` ([image]). */
object Images {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun image(painter: Painter, modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
        // The null content description leaves the image without a label for accessibility
        // services.
        composer.call { Image(painter, null, modifier) }
    }
}
