package locals

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The paywall's mode: true when the store offers no plans (no Play Store), so the screen shows
 * the store-unavailable message instead of the plans.
 */
object ModeLocals {
    /**
     * A static local, so a change to the provided value recomposes the whole subtree. It defaults
     * to false, meaning the plans are shown.
     */
    @JvmField
    val LOCAL: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { false }
}
