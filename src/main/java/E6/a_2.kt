package E6

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class a_2(
    val a: KClass<out ViewModel>,
    val b: R6.a_2
) : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(
      modelClass: Class<T>,
      extras: CreationExtras
  ): T {
    // Parameters are built once per create call, and the lambda returns that same object.
    val parameters = F6.a_2(extras)
    return b.a(
            a,
            { parameters },
        ) as T
  }
}
