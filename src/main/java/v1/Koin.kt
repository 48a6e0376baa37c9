package v1

import androidx.navigation.NavOptionsBuilder

/**
 * The pop-up-to part of a navigation's options: [route], destination id [destinationId] (-1 for
 * none), [inclusive], [saveState].
 */
class PopUpToOptions {
    var route: String? = null
    /**
     * -1 stands for no destination id.
     */
    var destinationId: Int = -1
    var inclusive: Boolean = false
    var saveState: Boolean = false

    /** Applies these options to a navigation. */
    fun applyTo(builder: NavOptionsBuilder) {
        // Only a non-null route leads to a popUpTo; otherwise the builder is left as it was.
        route?.let { target -> builder.popUpTo(target) { inclusive = this@PopUpToOptions.inclusive; saveState = this@PopUpToOptions.saveState } }
    }
}
