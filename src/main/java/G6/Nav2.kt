package G6

import org.koin.core.scope.Scope
import runtime.call

/** Koin's `currentKoinScope()` ([b]). */
object c_2 {
    @JvmStatic
    fun b(composer: androidx.compose.runtime.Composer): Scope = composer.call { org.koin.compose.currentKoinScope() }
}
