/*
 * Wraps a NavController as a one-argument callback that navigates to the Screen it receives
 * through AppUtils.navigate; caseIndex only picks the options passed along. Indices 0, 2, 3 and 4
 * pass null, 1 passes NavOptionsConfig(22), and every other index, negatives included, passes
 * NavOptionsConfig(28).
 */
package app.navigation

import actions.NavOptionsConfig
import androidx.navigation.NavController
import app.nav.Screen
import app.util.AppUtils

class ControllerCallback(
    @JvmField val controller: NavController,
    @JvmField val caseIndex: Int
) : Function1<Screen, Unit> {

    override fun invoke(screen: Screen) {
        when (caseIndex) {
            0 -> {
                val destination = screen
                val source = controller
                AppUtils.navigate(source, destination, null)
            }
            1 -> {
                val destination = screen
                val source = controller
                // Only index 1 sends NavOptionsConfig(22); NavGraphComposable's case 1 builds this
                // callback for the entry screen.
                AppUtils.navigate(source, destination, NavOptionsConfig(22))
            }
            2 -> {
                val destination = screen
                val source = controller
                AppUtils.navigate(source, destination, null)
            }
            3 -> {
                val destination = screen
                val source = controller
                AppUtils.navigate(source, destination, null)
            }
            4 -> {
                val destination = screen
                val source = controller
                AppUtils.navigate(source, destination, null)
            }
            else -> {
                val destination = screen
                val source = controller
                AppUtils.navigate(source, destination, NavOptionsConfig(28))
            }
        }
    }

}
