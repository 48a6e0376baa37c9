/*
 * Renders the swipe handle composable in a Robolectric activity with native graphics and reads
 * pixels to see which layer covers the top of the window. The red content pane is 100 dp high and
 * the blue hint fills the screen. With the pane closed the top shows blue, after the drawer toggle
 * opens it the top shows red, and a second toggle closes it again. The state and scope are
 * captured from inside setContent, so the toggle drives the same swipe state the composable draws
 * from.
 */
package uiroot

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import app.ui.swipe.DraggableSwipeHandle
import app.ui.swipe.SwipeState
import app.ui.swipe.SwipeValue
import app.ui.swipe.rememberSwipeState
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import mainnav.DrawerToggle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SwipePaneTest {
    /**
     * Draws the whole window into a bitmap and samples the pixel 10 px down at the horizontal
     * middle. That point lies inside the 100 dp pane when the pane is open.
     */
    private fun topPixel(activity: ComponentActivity): Int {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap.getPixel(view.width / 2, 10)
    }

    @Test
    fun paneSlidesDownOverTheContentAndTheToggleClosesIt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var state: SwipeState
        lateinit var scope: CoroutineScope
        activity.setContent {
            state = rememberSwipeState()
            scope = rememberCoroutineScope()
            DraggableSwipeHandle(
                content = { Box(Modifier.fillMaxWidth().height(100.dp).background(Color.Red)) },
                state = state,
                enabled = true,
                hint = { Box(Modifier.fillMaxSize().background(Color.Blue)) },
            )
        }
        // Runs pending main-looper work so the first composition is laid out before the window is
        // drawn.
        ShadowLooper.idleMainLooper()
        assertEquals(Color.Blue.toArgb(), topPixel(activity))

        DrawerToggle(scope, state, 0).invoke()
        // Advances the looper clock by a second so the open animation can settle before its value
        // and pixels are checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(SwipeValue.Open, state.anchoredState.currentValue)
        assertEquals(Color.Red.toArgb(), topPixel(activity))

        DrawerToggle(scope, state, 0).invoke()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The same toggle call closes the pane, because it acts on the current state.
        assertEquals(SwipeValue.Closed, state.anchoredState.currentValue)
        assertEquals(Color.Blue.toArgb(), topPixel(activity))
    }
}
