package app.ui.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.unit.dp
import app.alretia.SplitAppInfo
import app.vpn.theme.LocalVpnPaddings
import app.vpn.theme.VpnColorScheme
import app.vpn.theme.VpnColorSchemeLocal
import app.vpn.theme.VpnTypography
import coil3.compose.AsyncImage
import runtime.call

/** The theme's spinner, for rows and screens that wait for data. */
@Composable
fun LoadingIndicator() {
    // The cast throws if the local holds another scheme type; the packed colour Long becomes a
    // Color bit for bit.
    val colors = VpnColorSchemeLocal.colorScheme.current as VpnColorScheme
    CircularProgressIndicator(Modifier.padding(LocalVpnPaddings.current.normal), color = Color(colors.primary.toULong()))
}

/** A section title of a list, called with the composer it was handed. */
fun HeaderText(text: String, composer: Composer, changed: Int) {
    composer.call { SectionHeader(text) }
}

/** A section title of a list. */
@Composable
fun SectionHeader(text: String) {
    val colors = VpnColorSchemeLocal.colorScheme.current as VpnColorScheme
    Text(text, color = Color(colors.onSurfaceSubdued.toULong()), style = (VpnTypography.localTypography.current as Typography).titleSmall)
}

/** [AppToggleRow] called with the composer it was handed. */
fun ActionButton(
    app: SplitAppInfo, checked: Boolean, enabled: Boolean, onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier, composer: Composer, changed: Int,
) {
    composer.call { AppToggleRow(app, checked, enabled, onCheckedChange, modifier) }
}

/**
 * An installed app with its icon, name and switch. The whole row is the tap target and reports
 * the opposite of [checked]; [enabled] only styles the switch.
 */
@Composable
fun AppToggleRow(app: SplitAppInfo, checked: Boolean, enabled: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier) {
    val colors = VpnColorSchemeLocal.colorScheme.current as VpnColorScheme
    val paddings = LocalVpnPaddings.current
    Row(
        modifier.fillMaxWidth().clickable { onCheckedChange(!checked) }.padding(vertical = paddings.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The same painter serves as placeholder and error, so a failed icon load keeps the
        // coloured box.
        val placeholder = ColorPainter(Color(colors.surfaceVariant.toULong()))
        AsyncImage(
            model = app.iconUri, contentDescription = null, placeholder = placeholder, error = placeholder,
            modifier = Modifier.size(36.dp).clip(RoundedCornerShape(8.dp)),
        )
        Spacer(Modifier.width(paddings.normal))
        // weight(1f) gives the name all the width the icon and switch leave, pushing the switch to
        // the end.
        Text(
            app.displayName, Modifier.weight(1f), color = Color(colors.onSurface.toULong()),
            style = (VpnTypography.localTypography.current as Typography).bodyLarge,
        )
        // When disabled the switch has no handler, but the row click still calls onCheckedChange.
        Switch(checked = checked, onCheckedChange = if (enabled) onCheckedChange else null, enabled = enabled)
    }
}
