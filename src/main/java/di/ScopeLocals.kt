package di

import androidx.compose.runtime.Composer
import org.koin.compose.currentKoinScope
import org.koin.core.scope.Scope
import runtime.call

/** The Koin scope of the composition (`currentKoinScope()`). */
object ScopeLocals {
    /**
     * Must run during composition, because currentKoinScope reads composition locals.
     */
    @JvmStatic
    fun current(composer: Composer): Scope = composer.call { currentKoinScope() }
}
