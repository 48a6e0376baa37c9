package app.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Screen slots. */
object VpnSpacing {
    /** The banner ad's slot; the ad stand-in never fills it, so it stays empty. */
    @Composable
    fun Banner(modifier: Modifier) {
        // The modifier alone sizes the box, so the slot keeps its place with no content.
        Box(modifier)
    }
}
