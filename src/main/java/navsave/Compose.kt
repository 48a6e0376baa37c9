package navsave

import androidx.compose.runtime.saveable.SaverScope
import androidx.navigation.NavHostController

/** Save lambda of the nav controller saver: the controller's saved state. */
class SaveFunction private constructor() : (SaverScope, Any?) -> Any? {
    /**
     * Anything but a NavHostController throws ClassCastException. The saved state may be null.
     */
    override fun invoke(scope: SaverScope, controller: Any?): Any? = (controller as NavHostController).saveState()

    companion object {
        @JvmField
        val INSTANCE = SaveFunction()
    }
}
