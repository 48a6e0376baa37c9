package s1

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import runtime.call

/** `LocalViewModelStoreOwner.current` ([a]). */
object b_2 {
    @JvmStatic
    fun a(composer: androidx.compose.runtime.Composer): ViewModelStoreOwner? = composer.call { LocalViewModelStoreOwner.current }
}
