package W

import androidx.compose.runtime.internal.ComposableLambda

/** `rememberComposableLambda(key, true, block)` ([d]). */
object e_2 {
    @JvmStatic
    fun d(key: Int, block: Any, composer: androidx.compose.runtime.Composer): ComposableLambda =
        composable.ComposableLambdas.create(key, block, composer)
}
