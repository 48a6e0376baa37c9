package app.navigation

import actions.NavOptionsConfig
import androidx.navigation.NavController
import destinations.Destinations
import app.util.AppUtils

/**
 * Case 3 navigates to Destinations.home with NavOptionsConfig(24). Every other index, including
 * ones not listed, calls popBackStack() on the controller.
 */
class ControllerAction(
    @JvmField val controller: NavController,
    @JvmField val caseIndex: Int
) : Function0<Unit> {

    override fun invoke() {
        when (caseIndex) {
            // Index 8, used by NavGraphComposable's default branch, falls into the else arm and
            // gets the same popBackStack() call.
            0, 1, 2, 4, 5, 6, 7 -> {
                val source = controller
                source.popBackStack()
            }
            3 -> {
                val source = controller
                AppUtils.navigate(source, Destinations.home, NavOptionsConfig(24))
            }
            else -> {
                val source = controller
                source.popBackStack()
            }
        }
    }

}
