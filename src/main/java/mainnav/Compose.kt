package mainnav

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.nav.AppScreen
import app.nav.NavHostLambda2
import app.nav.route
import app.ui.ScreenContent
import app.ui.swipe.SwipeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import runtime.call

typealias NavEffect = app.nav.NavigationStartupJob

/** Action over the root scope and pane, chosen by [index]: 0 toggles the pane (closing it when open). */
class DrawerToggle(
    private val scope: CoroutineScope,
    private val drawerState: SwipeState,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // Only index 0 exists; any other index throws.
        when (index) {
            // Launched in the root scope, so a tap returns at once while the pane animates.
            0 -> scope.launch { drawerState.update() }
            else -> throw IllegalStateException("No action $index")
        }
    }
}

/**
 * Content of the root screen, chosen by [index]: 0 the sliding pane with the menu, 1 the navigation
 * host (start route splash) with the app graph.
 */
class MainContent(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val index: Int,
) : (Composer, Int) -> Unit {

    /** The navigation host; the graph gets the controller, the root scope and the pane state. */
    constructor(controller: NavHostController, scope: CoroutineScope, drawerState: SwipeState) :
        this(controller, scope, drawerState, 1)

    override fun invoke(composer: Composer, changed: Int) {
        // If the low two bits of [changed] are 2 and the composer allows skipping, nothing this
        // content reads has changed, so the group is skipped.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (index) {
            0 -> composer.call {
                // The menu: a tap closes the pane and opens the item's route.
                val menuModel = viewModel<j6.MenuViewModel>()
                // Keyed on the view model, so the menu content is rebuilt only when a new model
                // arrives.
                val menu = remember(menuModel) { ScreenContent(NavHostLambda2(first, third, second, 0), menuModel) }
                menu(null, currentComposer, 0)
            }
            else -> {
                // The secondary constructor stores controller, scope and pane state as first,
                // second and third. These casts rely on that order.
                val controller = first as NavHostController
                val graph = NavHostLambda2(controller, second as CoroutineScope, third as SwipeState)
                composer.call {
                    // Every launch enters at the splash route.
                    NavHost(controller, startDestination = AppScreen.Splash.route) { graph.invoke(this) }
                }
            }
        }
    }
}
