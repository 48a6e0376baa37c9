package screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import content.ContentSingletons

/** Holds the activity's root composable: the app theme around the app content. */
object ContentHolder {
    /**
     * The root lambda runs under the ambient composer with changed 0, so it may skip when its
     * inputs are unchanged.
     */
    val mainContent: @Composable () -> Unit = { ContentSingletons.rootLambda.invoke(currentComposer, 0) }
}

/** Restart block of an effect, chosen by [index]: 1 reruns navigationEffect for [controller]. */
class EffectRestart(private val changed: Int, private val index: Int, private val controller: Any?) :
    (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        when (index) {
            // controller must be a NavHostController; anything else throws ClassCastException.
            1 -> app.util.navigationEffect(
                controller as androidx.navigation.NavHostController, composer,
                runtime.RuntimeHelpers.updateChangedFlags(changed or 1),
            )
            else -> throw IllegalStateException("No restart block $index")
        }
    }
}
