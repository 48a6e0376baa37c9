package v1

import androidx.navigation.NavOptionsBuilder

/**
 * The pop-up-to part of a navigation's options: route [d], destination id [c] (-1 for none),
 * [e] inclusive, [f] save state.
 */
class F_2 {
    var d: String? = null
    var c: Int = -1
    var e: Boolean = false
    var f: Boolean = false

    /** Applies these options to a navigation. */
    fun applyTo(builder: NavOptionsBuilder) {
        d?.let { route -> builder.popUpTo(route) { inclusive = e; saveState = f } }
    }
}
