package c

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge

/** The edge-to-edge implementation cached by the library; [cached] stays null here. */
object EdgeToEdgeImpl {
    /**
     * Always null, because nothing here assigns it, so anything that reads it never finds a cached
     * implementation.
     */
    @JvmField
    val cached: EdgeToEdgeBase? = null
}

/**
 * Edge-to-edge for API levels below 28: [setUp] sets the window up through `enableEdgeToEdge` of the
 * activity that owns [window] with the given bar styles (the library picks the bar icon colours from
 * the styles); [adjustLayoutInDisplayCutoutMode] has no cutout mode to set.
 */
open class EdgeToEdgeBase {
    /**
     * The cast throws ClassCastException unless the window's context is a ComponentActivity
     * itself. The library takes the bar icon colours from the two styles, not from the view or the
     * darkness flags.
     */
    @Suppress("UNUSED_PARAMETER")
    open fun setUp(
        statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle, window: Window, view: View,
        statusBarIsDark: Boolean, navigationBarIsDark: Boolean,
    ) {
        (window.context as ComponentActivity).enableEdgeToEdge(statusBarStyle, navigationBarStyle)
    }

    /**
     * Does nothing, as there is no cutout mode to set below API 28.
     */
    open fun adjustLayoutInDisplayCutoutMode(window: Window) {}
}

/** Edge-to-edge for API 28: content may draw into the short-edge display cutout. */
open class EdgeToEdgeApi28 : EdgeToEdgeBase() {
    override fun adjustLayoutInDisplayCutoutMode(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}

/** Edge-to-edge for API 29, as for 28. */
open class EdgeToEdgeApi29 : EdgeToEdgeApi28()

/** Edge-to-edge for API 30 and later: content may always draw into the display cutout. */
open class EdgeToEdgeApi30 : EdgeToEdgeApi29() {
    override fun adjustLayoutInDisplayCutoutMode(window: Window) {
        // Leaves the window untouched below API 30, where the always mode does not exist.
        if (Build.VERSION.SDK_INT >= 30) {
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        }
    }
}
