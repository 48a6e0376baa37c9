package scopes

import androidx.compose.runtime.Composer
import app.vpn.theme.VpnThemeKt
import runtime.RuntimeHelpers.updateChangedFlags

/** Restart block of a root composable, chosen by [index]: 10 reruns VpnTheme with the same flags. */
class RecomposeLambda(private val changed: Int, private val index: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        when (index) {
            // Bit 0 is ORed into changed before the flags are updated; any other index throws.
            10 -> VpnThemeKt.VpnTheme(updateChangedFlags(changed or 1), composer)
            else -> throw IllegalStateException("No restart block $index")
        }
    }
}
