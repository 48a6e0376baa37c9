/*
 * Each create call wraps the creation extras with F6.a_2 and passes them, with the fixed kClass,
 * to scope.a, returning its result cast to the requested type.
 */
package E6

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class KoinViewModelFactory(
    val kClass: KClass<out ViewModel>,
    val scope: R6.a_2
) : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(
      modelClass: Class<T>,
      extras: CreationExtras
  ): T {
    val parameters = F6.a_2(extras)
    return scope.a(
            kClass,
            { parameters },
        ) as T
  }
}
