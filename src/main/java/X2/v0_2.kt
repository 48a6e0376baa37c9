package X2

import androidx.compose.ui.draw.clip
import org.koin.core.definition.indexKey
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/** Merged helpers under their lowered names; each member has the meaning its callers show. */
object SharedHelpers {
    /** The index key of [type] with no qualifier in [scopeQualifier]. */
    fun indexKey(type: KClass<*>, scopeQualifier: Qualifier) = indexKey(type, null, scopeQualifier)

    /** The default creation extras of a view model store [owner]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun defaultExtras(owner: androidx.lifecycle.ViewModelStoreOwner, composer: androidx.compose.runtime.Composer): androidx.lifecycle.viewmodel.CreationExtras =
        (owner as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: androidx.lifecycle.viewmodel.CreationExtras.Empty

    /** `Modifier.clip(shape)`; a null modifier is the empty one. */
    @JvmStatic
    fun clip(modifier: androidx.compose.ui.Modifier?, shape: androidx.compose.ui.graphics.Shape?): androidx.compose.ui.Modifier =
        (modifier ?: androidx.compose.ui.Modifier).clip(shape ?: androidx.compose.ui.graphics.RectangleShape)
}
