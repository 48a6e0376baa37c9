package proxy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.alretia.SplitAppInfo
import app.ui.util.AppToggleRow
import app.vpn.theme.LocalVpnPaddings
import app.vpn.theme.VpnColorScheme
import app.vpn.theme.VpnColorSchemeLocal

/**
 * One app of a grouped list: only the top row rounds its upper corners and only the bottom row
 * its lower ones, so the rows read as one card. A tap calls [onClick].
 */
@Composable
fun AppItem(item: SplitAppInfo, isTopPosition: Boolean, isBottomPosition: Boolean, onClick: () -> Unit, modifier: Modifier) {
    // The cast throws if the theme provides a colour scheme of another type.
    val colors = VpnColorSchemeLocal.colorScheme.current as VpnColorScheme
    // For example, a one-row list sets both flags and gets all four corners rounded by 12dp, while
    // the middle rows stay square.
    val top = if (isTopPosition) 12.dp else 0.dp
    val bottom = if (isBottomPosition) 12.dp else 0.dp
    // Clip comes before background so the fill follows the corners. Padding comes last so the
    // content sits inside the fill.
    AppToggleRow(
        item, item.isAllowed, true, { onClick() },
        modifier.clip(RoundedCornerShape(top, top, bottom, bottom)).background(Color(colors.surface.toULong()))
            .padding(horizontal = LocalVpnPaddings.current.normal),
    )
}
