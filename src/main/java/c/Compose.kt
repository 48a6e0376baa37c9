package c

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge

/** The edge-to-edge implementation cached by the library; [a] stays null here. */
object p_2 {
    @JvmField
    val a: q_2? = null
}

/**
 * Edge-to-edge for API levels below 28: [b] sets the window up through `enableEdgeToEdge` of the
 * activity that owns [window] with the given bar styles (the library picks the bar icon colours from
 * the styles); [a] has no cutout mode to set.
 */
open class q_2 {
    @Suppress("UNUSED_PARAMETER")
    open fun b(
        statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle, window: Window, view: View,
        statusBarIsDark: Boolean, navigationBarIsDark: Boolean,
    ) {
        (window.context as ComponentActivity).enableEdgeToEdge(statusBarStyle, navigationBarStyle)
    }

    open fun a(window: Window) {}
}

/** Edge-to-edge for API 28: content may draw into the short-edge display cutout. */
open class r_2 : q_2() {
    override fun a(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}

/** Edge-to-edge for API 29, as for 28. */
open class s_2 : r_2()

/** Edge-to-edge for API 30 and later: content may always draw into the display cutout. */
open class t_2 : s_2() {
    override fun a(window: Window) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        }
    }
}
