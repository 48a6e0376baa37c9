package navfactory

import android.content.Context
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator

/**
 * A nav controller with the Compose navigators, as `rememberNavController()` builds it (graphs use
 * the controller's own graph navigator; navigation-compose keeps its graph navigator internal).
 */
fun createNavController(context: Context): NavHostController = NavHostController(context).apply {
    // Both navigators must be present before a graph is set, or composable and dialog destinations
    // find no navigator.
    navigatorProvider.addNavigator(ComposeNavigator())
    navigatorProvider.addNavigator(DialogNavigator())
}

/** Factory lambda over a context, chosen by [index]: 2 builds a new nav controller. */
class ContextFactory(private val context: Context, private val index: Int) : () -> Any? {
    /**
     * Only index 2 exists; any other index throws.
     */
    override fun invoke(): Any? = when (index) {
        2 -> createNavController(context)
        else -> throw IllegalStateException("No factory $index")
    }
}
