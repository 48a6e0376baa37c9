/*
 * Material3 Icon, ripple and Text exposed as static functions that take an explicit composer and a
 * defaults bitmask, turning packed colour longs into Color. Texts forwards every argument
 * unchanged to TextViews.text, so changes to text defaults belong there.
 */
package material

import androidx.compose.foundation.Indication
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composer
import runtime.call

/** `Icon(painter, null, modifier, tint)`; bit 4 of [defaults] keeps the content colour. */
object Icons {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun icon(painter: Painter, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) {
        composer.call {
            // Mask 4 is bit 2. When it is set, tint is ignored and LocalContentColor is read
            // inside the composition. The icon has no content description.
            Icon(painter, null, modifier ?: Modifier, if (defaults and 4 != 0) androidx.compose.material3.LocalContentColor.current else Color(tint.toULong()))
        }
    }
}

/** `ripple(bounded, radius, color)`; bit 1, 2 and 4 of [defaults] keep the defaults. */
object Ripples {
    /**
     * Only mask 4 is tested. When it is set, every ripple default applies even if a colour was
     * passed; otherwise bounded and radius keep their defaults and only the colour is set.
     */
    @JvmStatic
    fun ripple(defaults: Int, color: Long): Indication =
        if (defaults and 4 != 0) ripple() else ripple(color = Color(color.toULong()))
}

/** [TextViews.text] under the name the paywall calls. */
object Texts {
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: TextStyle, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = TextViews.text(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap,
        maxLines, minLines, style, composer, changed, changed1, defaults)
}
