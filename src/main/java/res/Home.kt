package res

import android.content.res.Resources
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import runtime.call

/** The composition's `Resources`, read again when the configuration changes. */
object ResourceAccess {
    @JvmStatic
    fun resources(composer: androidx.compose.runtime.Composer): Resources = composer.call {
        // Read only so this block depends on the configuration and runs again when it changes.
        LocalConfiguration.current
        LocalContext.current.resources
    }
}
