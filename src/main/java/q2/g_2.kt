package q2

import androidx.compose.foundation.layout.height
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import runtime.call

/** Merged helpers under their lowered names; `formatBytes` formats a byte count, or a rate when [perSecond]. */
object ScreenHelpers {
    @JvmStatic
    fun formatBytes(bytes: Long, perSecond: Boolean): String {
        val units = listOf("B", "KB", "MB", "GB", "TB")
        var value = bytes.toDouble()
        var unit = 0
        // Divides by 1024 until the value is under 1024 or the unit reaches TB, so huge counts
        // stay in TB. For example, 1536 becomes 1.5 KB. A negative count never enters the loop and
        // stays in B.
        while (value >= 1024 && unit < units.lastIndex) {
            value /= 1024
            unit++
        }
        // Bytes print with no decimals and larger units with one, so 1023 gives "1023 B" and
        // 1048576 gives "1.0 MB". format uses the default locale, so the separator may be a comma.
        val amount = if (unit == 0) "%.0f".format(value) else "%.1f".format(value)
        return "$amount ${units[unit]}" + if (perSecond) "/s" else ""
    }

    /** `coerceAtMost` on floats. */
    @JvmStatic
    fun coerceAtMost(value: Float, max: Float): Float = value.coerceAtMost(max)

    /** The app's screen layout ([app.util.screenScaffold]). */
    @JvmStatic
    fun screenScaffold(
        horizontal: androidx.compose.ui.Alignment.Horizontal?, topBar: (androidx.compose.runtime.Composer, Int) -> Any?,
        content: (androidx.compose.foundation.layout.ColumnScope, androidx.compose.runtime.Composer, Int) -> Any?,
        composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) = app.util.screenScaffold(horizontal, topBar, content, composer, changed, defaults)

    /** A vertical divider of [color]; [defaults] bits 1 and 2 keep the modifier and the 1 dp thickness. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun verticalDivider(modifier: androidx.compose.ui.Modifier?, thickness: Float, color: Long, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        composer.call {
            // The height is always 16 dp, whatever modifier is passed. Bit 2 of defaults picks 1
            // dp over thickness.
            androidx.compose.material3.VerticalDivider(
                (modifier ?: androidx.compose.ui.Modifier).height(16.dp), if (defaults and 2 != 0) 1.dp else thickness.dp,
                androidx.compose.ui.graphics.Color(color.toULong()),
            )
        }

    /** The modifier of a back arrow: mirrored in a right-to-left layout. */
    @JvmStatic
    fun mirroredInRtl(composer: androidx.compose.runtime.Composer): androidx.compose.ui.Modifier = composer.call {
        // A horizontal scale of -1 flips the arrow in right-to-left layouts; the vertical scale
        // stays 1.
        val rtl = androidx.compose.ui.platform.LocalLayoutDirection.current == androidx.compose.ui.unit.LayoutDirection.Rtl
        androidx.compose.ui.Modifier.scale(if (rtl) -1f else 1f, 1f)
    }
}
