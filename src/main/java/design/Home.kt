package design

import androidx.compose.runtime.CompositionLocal
import app.vpn.theme.VpnPaddings
import app.vpn.theme.VpnPaddingsHolder

/** The theme's paddings, as a composition local and its value. */
typealias SpacingSet = VpnPaddings

object SpacingLocals {
    /**
     * Typed Any?, so the current value has to be cast before use.
     */
    @JvmField
    val local: CompositionLocal<Any?> = VpnPaddingsHolder.localPaddings.local
}
