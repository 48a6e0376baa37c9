package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.interaction.MutableInteractionSource

/** Background modifiers under their compiled argument shapes. */
object BackgroundModifiers {
    /** `background(brush)`. */
    @JvmStatic
    fun background(modifier: Modifier, brush: Brush): Modifier = modifier.background(brush)

    /** `background(color, shape)`. */
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)
}

/** The click modifier under its compiled argument shape. */
object ClickModifiers {
    /** `clickable(interactionSource, indication, enabled, onClick)`; bit 4 of [defaults] keeps `enabled` true. */
    @JvmStatic
    fun clickable(modifier: Modifier, source: MutableInteractionSource?, indication: Indication?, enabled: Boolean, onClick: Function0<*>, defaults: Int): Modifier =
        modifier.clickable(source, indication, enabled = if (defaults and 4 != 0) true else enabled, onClick = { onClick() })
}
