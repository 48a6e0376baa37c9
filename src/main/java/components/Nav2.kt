/*
 * Function objects for a circular loading indicator and for screen restarts. LoaderArcDraw draws a
 * rotating quarter arc in a draw scope. LoaderRestart and ScreenRestart call their composable
 * again with the arguments they captured when Compose restarts the group.
 */
package components

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer

/** The loader's draw block: a quarter arc of [strokeWidth] dp turned by [rotation] degrees. */
class LoaderArcDraw(private val strokeWidth: Float, private val rotation: State<Float>, private val color: Long) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        val draw = scope as DrawScope
        // The width arrives in dp and becomes pixels through density; for example, 4 dp at density
        // 2.5 gives a 10 px stroke.
        val stroke = strokeWidth * draw.density
        draw.rotate(rotation.value) {
            // Insetting the arc by half the stroke keeps the stroke's width inside the bounds. The
            // arc spans 0 to 90 degrees, and the rotation state turns it.
            drawArc(
                Color(color.toULong()), 0f, 90f, false, Offset(stroke / 2, stroke / 2),
                Size(size.width - stroke, size.height - stroke), style = Stroke(stroke, cap = StrokeCap.Round),
            )
        }
    }
}

/** The restart block of `CircularLoadingIndicator`. */
class LoaderRestart(
    private val modifier: Modifier, private val size: Float, private val strokeWidth: Float, private val durationMillis: Int,
    private val color: Long, private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * changed or 1 sets the force bit, so the restarted indicator recomposes instead of skipping.
     */
    override fun invoke(composer: Composer, force: Int) = app.ui.util.CircularLoadingIndicator(
        modifier, size, strokeWidth, durationMillis, color, composer, runtime.RuntimeHelpers.updateChangedFlags(changed or 1), defaults,
    )
}

/**
 * The restart block of a screen: [kind] 5 `SplashScreen(first, second)`, 4 `BackScreen(first, second)`.
 */
class ScreenRestart(private val first: Any?, private val changed: Int, private val kind: Int, private val second: Any?) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) {
        val flags = runtime.RuntimeHelpers.updateChangedFlags(changed or 1)
        when (kind) {
            // The casts assume the arguments match the kind. Kind 5 expects a callback and a
            // SplashViewModel, and every other kind expects a BackScreenViewModel and a callback.
            5 -> app.ui.util.SplashScreen(first as (Any?) -> Unit, second as splash.SplashViewModel?, composer, flags)
            else -> app.ui.util.BackScreen(first as backscreen.BackScreenViewModel?, second as () -> Unit, composer, flags)
        }
    }
}
