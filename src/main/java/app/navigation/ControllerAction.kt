package app.navigation

import actions.NavOptionsConfig
import destinations.Destinations
import app.util.AppUtils
import v1.*

/**
 * Case 3 navigates to Destinations.home with NavOptionsConfig(24). Every other index, including
 * ones not listed, calls n() on the controller.
 */
class ControllerAction(
    @JvmField val controller: v1.m_2,
    @JvmField val caseIndex: Int
) : Function0<Unit> {

    override fun invoke() {
        when (caseIndex) {
            // Index 8, used by NavGraphComposable's default branch, falls into the else arm and
            // gets the same n() call.
            0, 1, 2, 4, 5, 6, 7 -> {
                val source = controller
                source.n()
            }
            3 -> {
                val source = controller
                AppUtils.navigate(source, Destinations.home, NavOptionsConfig(24))
            }
            else -> {
                val source = controller
                source.n()
            }
        }
    }

}
