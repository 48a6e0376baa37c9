package widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import runtime.call

/** List widgets as plain functions of a composer. */
object Widgets {
    /** A tappable list item that calls [onClick]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun ItemCallback(modifier: Modifier, onClick: Function0<*>, composer: Composer, changed: Int) {
        // The Box has no content, so [modifier] must give it a size; the tap area is that size.
        composer.call { Box(modifier.clickable { onClick() }) }
    }
}
