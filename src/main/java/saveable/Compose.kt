package saveable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import runtime.call

/** `rememberSaveable(*inputs, saver = saver) { init() as Any }` with the composer a plain function was handed. */
object Saveables {
    /**
     * init's result is cast to Any, so a null from init throws. The saver must handle whatever
     * init returns.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun remember(inputs: Array<out Any?>, saver: Saver<Any, Any>, init: Function0<*>, composer: Composer, changed: Int, defaults: Int): Any? =
        composer.call { rememberSaveable(*inputs, saver = saver) { init() as Any } }
}
