package d6

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import runtime.call

/** Content that shows the value of [state] as text; [kind] is the only layout there is (1). */
class StateText(private val state: MutableState<*>, @Suppress("unused") private val kind: Int) : (Composer, Int) -> Unit {
    /**
     * Reading state.value here subscribes this content, so it recomposes when the state changes; a
     * null value shows as "null".
     */
    override fun invoke(composer: Composer, changed: Int) = composer.call { Text(state.value.toString()) }
}
