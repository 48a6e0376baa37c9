package G6

import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass
import runtime.call

/** Koin's `currentKoinScope()` ([b]). */
object c_2 {
    @JvmStatic
    fun b(composer: androidx.compose.runtime.Composer): Scope = composer.call { org.koin.compose.currentKoinScope() }
}

/** `Scope.get(clazz, qualifier)`. */
fun <T : Any> Scope.a(clazz: KClass<T>, qualifier: Qualifier?): T = get(clazz, qualifier)
