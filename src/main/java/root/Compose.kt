package root

import androidx.compose.runtime.Composer
import app.util.mainScreen
import runtime.RuntimeHelpers.updateChangedFlags

/** Restart block of the root screen, chosen by [index]: 4 reruns mainScreen with the same flags. */
class RootRestart(private val changed: Int, private val index: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        when (index) {
            // Bit 0 is ORed into changed before the flags are updated, as restart blocks do. Any
            // other index throws.
            4 -> mainScreen(updateChangedFlags(changed or 1), composer)
            else -> throw IllegalStateException("No restart block $index")
        }
    }
}
