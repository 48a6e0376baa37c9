package app.util

import android.util.Log
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import app.nav.Screen

fun logInfo(msg: String) {
    Log.i("NanoVPN", msg)
}

/** The app's helpers that its files call as `AppUtils.*`; `logMessage` is `logInfo` under its other name. */
object AppUtils {
    @JvmStatic
    fun logMessage(msg: String) = logInfo(msg)

    /**
     * Navigates to [screen]'s route; does nothing when it is already the current route. Without a
     * [builder], a screen with its flag set pops back to its own route (inclusive) first.
     */
    @JvmStatic
    fun handleResult(controller: NavController, screen: Screen, builder: ((NavOptionsBuilder) -> Unit)?) {
        val route = screen.name
        // Skipping the current route keeps a repeat tap from stacking a second copy.
        if (controller.currentDestination?.route == route) {
            return
        }
        // A given builder always wins over the screen's flag.
        val options = when {
            builder != null -> navOptions(builder)
            // If the route is already on the back stack, that entry and everything above it are
            // popped before the new one is pushed.
            screen.flag -> navOptions { popUpTo(route) { inclusive = true } }
            else -> null
        }
        controller.navigate(route, options)
    }

    /** [handleResult] under its other name. */
    @JvmStatic
    fun navigate(controller: NavController, screen: Screen, builder: ((NavOptionsBuilder) -> Unit)?) =
        handleResult(controller, screen, builder)
}
