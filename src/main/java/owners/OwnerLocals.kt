/*
 * Lets plain code read the composition's view model store owner. The result may be null, so
 * callers must handle a missing owner.
 */
package owners

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import runtime.call

/** `LocalViewModelStoreOwner.current`. */
object OwnerLocals {
    @JvmStatic
    fun current(composer: Composer): ViewModelStoreOwner? = composer.call { LocalViewModelStoreOwner.current }
}
