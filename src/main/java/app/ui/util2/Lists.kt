package app.ui.util2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.vpn.theme.LocalVpnPaddings
import app.vpn.theme.VpnColorScheme
import app.vpn.theme.VpnColorSchemeLocal
import app.vpn.theme.VpnTypography

/** The app's Compose helpers that its Kotlin screens call as `ComposeHelpers.*`. */
object ComposeHelpers {
    /** A filled button in the theme's primary colour; [content] is laid out in a row. */
    @Composable
    fun PrimaryButton(
        onClick: () -> Unit,
        modifier: Modifier,
        horizontalArrangement: androidx.compose.foundation.layout.Arrangement.Horizontal,
        content: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit,
    ) {
        // The caller's modifier goes on the Button itself, not on the inner row.
        androidx.compose.material3.Button(onClick = onClick, modifier = modifier) {
            // Content is always centred vertically; only the horizontal arrangement comes from the
            // caller.
            Row(horizontalArrangement = horizontalArrangement, verticalAlignment = Alignment.CenterVertically, content = content)
        }
    }

    /** [rate] as its amount with two decimals and its unit; [perSecond] adds "/s". */
    fun formatRate(rate: app.transferrate.TransferRate, perSecond: Boolean): String {
        // This when has no else branch, so it compiles only while these four cover every
        // TransferRate subtype. A new subtype must be added here.
        val unit = when (rate) {
            is app.transferrate.BitsPerSecond -> "bit"
            is app.transferrate.KilobytesPerSecond -> "KB"
            is app.transferrate.MegabytesPerSecond -> "MB"
            is app.transferrate.GigabytesPerSecond -> "GB"
        }
        // format uses the default locale, so the decimal separator can be a comma. For example, an
        // amount of 1.5 in KB with perSecond gives "1.50 KB/s".
        return "%.2f %s".format(rate.amount(), unit) + if (perSecond) "/s" else ""
    }

    /** The string resource [id]. */
    @Composable
    fun getStringResource(id: Int): String = stringResource(id)

    /** The string resource [id] ([getString]). */
    fun getStringResource(id: Int, composer: androidx.compose.runtime.Composer): String = getString(id, composer)

    /** [IconLabelButton] under its other name; a null [onClick] does nothing. */
    fun IconButton(
        icon: Int, onClick: (() -> Unit)?, modifier: Modifier?, label: String?, tint: Long, iconSize: Float,
        composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) = IconLabelButton(icon, onClick ?: {}, modifier, label, tint, iconSize, composer, changed, defaults)

    /** [TextLink] under its other name, with a whole-dp [borderWidth]. */
    fun ActionButton(
        text: String, onClick: (() -> Unit)?, modifier: Modifier?, shape: androidx.compose.ui.graphics.Shape?, containerColor: Long,
        contentColor: Long, padding: androidx.compose.foundation.layout.PaddingValues?, borderColor: Long, borderWidth: Int,
        textStyle: androidx.compose.ui.text.TextStyle?, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) = TextLink(text, onClick ?: {}, modifier, shape, containerColor, contentColor, padding, borderColor, borderWidth.toFloat(), textStyle, composer, changed, defaults)

    /**
     * A row of equal-width segments, one per option; the selected one is filled with the primary
     * colour, and a tap reports the segment's index.
     */
    @Composable
    fun OptionList(options: List<String>, selectedIndex: Int, onSelect: (Int) -> Unit, modifier: Modifier) {
        // Throws ClassCastException unless an enclosing theme provides a VpnColorScheme; the same
        // applies to the typography below.
        val colors = VpnColorSchemeLocal.colorScheme.current as VpnColorScheme
        val typography = VpnTypography.localTypography.current as Typography
        // The scheme's colours are Longs read through Color(ULong), so they must hold packed
        // Compose colour values, not ARGB ints.
        Row(modifier.clip(RoundedCornerShape(12.dp)).background(Color(colors.surfaceVariant.toULong()))) {
            // Empty options give an empty row. A selectedIndex outside the list fills no segment.
            options.forEachIndexed { index, option ->
                val selected = index == selectedIndex
                // Weight 1 on every segment splits the row width evenly.
                Box(
                    Modifier.weight(1f)
                        .background(Color((if (selected) colors.primary else colors.surfaceVariant).toULong()))
                        .clickable { onSelect(index) }
                        .padding(vertical = LocalVpnPaddings.current.normal),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        option, color = Color((if (selected) colors.onPrimary else colors.onSurface).toULong()),
                        style = typography.labelLarge,
                    )
                }
            }
        }
    }
}
