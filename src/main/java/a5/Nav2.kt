/*
 * Gives Koin's view model resolution and Compose's painterResource plain static entry points.
 */
package a5

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.scope.Scope
import org.koin.viewmodel.resolveViewModel
import runtime.call
import kotlin.reflect.KClass

/** Koin's `resolveViewModel` ([resolveViewModel]) and `painterResource` ([painterResource]). */
object KoinCompose {
    /**
     * Resolves a view model of clazz in store through scope, passing null for the key, the
     * qualifier and the parameters so that only the class and the extras pick the instance.
     */
    @JvmStatic
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    fun <T : ViewModel> resolveViewModel(clazz: KClass<T>, store: ViewModelStore, extras: CreationExtras, scope: Scope): T =
        resolveViewModel(clazz, store, null, extras, null, scope, null)

    /**
     * Loads drawable resource id as a Painter inside the given composer.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun painterResource(id: Int, composer: androidx.compose.runtime.Composer, changed: Int): Painter = composer.call { painterResource(id) }
}
