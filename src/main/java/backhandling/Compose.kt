package backhandling

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composer
import runtime.call

/** `BackHandler(enabled, onBack)` with the composer a plain function was handed. */
object BackHandlers {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun handler(enabled: Boolean, onBack: () -> Unit, composer: Composer, changed: Int, defaults: Int) {
        // The handler stays registered only while this call stays in the composition; with enabled
        // false, back goes to the next handler.
        composer.call { BackHandler(enabled, onBack) }
    }
}
