package resources

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight

/** `Font(resId, weight)` of a font resource. */
object FontResources {
    /**
     * Builds a resource font of the given weight with the default style.
     */
    @JvmStatic
    fun font(resId: Int, weight: FontWeight): Font = Font(resId, weight)
}
