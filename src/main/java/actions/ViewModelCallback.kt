package actions

import app.navigation.ScreenEvent
import app.navigation.ScreenViewModel

/** The ad-block switch's change ([kind] 2): hands the new value to [model]. */
class ViewModelCallback(private val model: ScreenViewModel, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        when (kind) {
            // Only kind 2 is wired; any other kind throws at the first switch change.
            2 -> model.sendIntent(ScreenEvent.ToggleConnection(enabled))
            else -> throw IllegalStateException("No callback $kind")
        }
    }
}
