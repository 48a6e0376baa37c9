package composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

/** `composableLambda(composer, key, true, block)`: a tracked composable lambda kept in the slot table. */
object ComposableLambdas {
    /**
     * Tracked, so a new [block] invalidates its readers; [key] identifies this lambda's group in
     * the slot table.
     */
    @JvmStatic
    fun create(key: Int, block: Any, composer: Composer): ComposableLambda = composableLambda(composer, key, true, block)
}
