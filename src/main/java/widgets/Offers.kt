/*
 * Wraps Image and the system-bar insets for callers that hold a Composer, running each composable
 * call inside composer.call.
 */
package widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.runtime.Composer
import runtime.call

/** `Image(painter, null, modifier, contentScale = scale)`; alpha and filter stay at their defaults. */
object Images {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun image(
        painter: Painter, modifier: Modifier?, description: String?, scale: ContentScale, alpha: Float, filter: ColorFilter?,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        // A null modifier falls back to the empty Modifier, and description becomes the image's
        // accessibility text.
        composer.call { Image(painter, description, modifier ?: Modifier, contentScale = scale) }
    }
}

/** `WindowInsets.systemBars` and `Modifier.windowInsetsPadding(insets)`. */
object Insets {
    /**
     * Read in composition because the systemBars getter is composable; the values follow the
     * current window.
     */
    @JvmStatic
    fun systemBars(composer: Composer): WindowInsets = composer.call { WindowInsets.systemBars }

    /**
     * A plain modifier chain that needs no composer; the padding follows the insets as they
     * change.
     */
    @JvmStatic
    fun windowPadding(modifier: Modifier, insets: WindowInsets): Modifier = modifier.windowInsetsPadding(insets)
}
