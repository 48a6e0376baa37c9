/*
 * Shared helpers for logging, adding coroutine contexts, a flag image and a menu row. The
 * composable helpers run through composer.call with the composer they are handed. menuItem looks
 * up colours, paddings and a corner shape each time it composes and lays out an icon, a label and
 * an optional arrow in one clickable row.
 */
package r0

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.util.FlagIcon
import nano.vpn.fast.free.secure.R
import runtime.call

import app.util.logInfo
import kotlin.coroutines.CoroutineContext

/** Context arithmetic and the debug log. */
object SharedHelpers {
    /** Logs [message]. */
    @JvmStatic
    fun log(message: Any?) = logInfo(message.toString())

    /** [a] plus [b]. */
    fun plus(a: CoroutineContext, b: CoroutineContext): CoroutineContext = a + b

    /** A flag image of [size] dp from [flag], round when [rounded]; [defaults] bits 4 and 8 keep 24 dp and round. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun flagIcon(flag: String?, modifier: Modifier?, size: Float, rounded: Boolean, border: Float, composer: Composer, changed: Int, defaults: Int) =
        composer.call { FlagIcon(flag, if (defaults and 4 != 0) 24 else size.toInt(), rounded || defaults and 8 != 0) }

    /**
     * A menu item: icon [icon] (inset by [iconPadding]), [label], and an arrow when [showArrow];
     * a tap runs [onClick].
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun menuItem(
        icon: Int, label: String, showArrow: Boolean, onClick: () -> Unit, modifier: Modifier?, iconPadding: Dp?,
        composer: Composer, changed: Int, defaults: Int,
    ) = composer.call {
        // Inside composer.call, currentComposer is the composer that was passed in. The colour
        // fields are packed longs that are turned into Color below.
        val colors = W4.AppTheme.colors(currentComposer)
        val paddings = W4.AppTheme.paddings(currentComposer)
        // The order is clip, background, clickable, then padding. This keeps the fill and the
        // press ripple inside the rounded shape and makes the padded area part of the touch
        // target.
        Row(
            (modifier ?: Modifier).clip(W4.AppTheme.spacing(currentComposer).medium).background(Color(colors.surface.toULong()))
                .clickable(onClick = onClick).padding(paddings.normal.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is fixed at 24 dp and iconPadding insets inside that size, so a larger
            // padding shrinks the image rather than growing the row. A null value means no inset.
            Icon(painterResource(icon), null, Modifier.size(24.dp).padding(iconPadding ?: 0.dp), Color(colors.primary.toULong()))
            // weight(1f) gives the label all leftover width and pushes the arrow to the end edge.
            Text(label, Modifier.weight(1f).padding(horizontal = paddings.normal.dp), Color(colors.onSurface.toULong()))
            // When showArrow is false, the label still fills the row because of its weight.
            if (showArrow) Icon(painterResource(R.drawable.ic_row_arrow), null, tint = Color(colors.onSurfaceSubdued.toULong()))
        }
    }
}
