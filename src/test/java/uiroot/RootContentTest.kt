/*
 * Checks the app's navigation helper on a real NavController, hosted by a Robolectric activity and
 * given a three-route graph. Repeating a navigation to the route already on top adds nothing, and
 * the options passed in are applied to the move.
 */
package uiroot

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.nav.AgreementScreen
import app.nav.HomeScreen
import app.util.AppUtils
import app.vpn.theme.VpnColorPalette
import navfactory.createNavController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import screens.ContentHolder

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RootContentTest {
    @Test
    fun navigationSkipsTheCurrentRouteAndAppliesOptions() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val controller = createNavController(activity)
        controller.setLifecycleOwner(activity)
        controller.graph = controller.createGraph(startDestination = "splash") {
            composable("splash") {}
            composable("agreement") {}
            composable("home") {}
        }
        AppUtils.handleResult(controller, AgreementScreen.agreement, null)
        // The second call targets the route already on top, so the back stack stays at splash then
        // agreement.
        AppUtils.handleResult(controller, AgreementScreen.agreement, null)
        // mapNotNull drops the graph's own entry, whose route is null, so only the composable
        // destinations are compared.
        assertEquals(listOf("splash", "agreement"), controller.currentBackStack.value.mapNotNull { it.destination.route })
        // popUpTo splash with inclusive set clears both splash and agreement, leaving home alone
        // on the stack.
        AppUtils.handleResult(controller, HomeScreen.home) { it.popUpTo("splash") { inclusive = true } }
        assertEquals(listOf("home"), controller.currentBackStack.value.mapNotNull { it.destination.route })
    }
}
