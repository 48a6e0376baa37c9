package navgraph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable as composableDestination
import androidx.navigation.compose.dialog as dialogDestination

/** `composable(route) { content }` of navigation-compose. */
fun NavGraphBuilder.composable(route: String, content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit) {
    composableDestination(route, content = content)
}

/** `dialog(route) { content }` of navigation-compose. */
fun NavGraphBuilder.dialog(route: String, content: @Composable (NavBackStackEntry) -> Unit) {
    dialogDestination(route, content = content)
}
