/*
 * Draws the home screen's connection status, traffic figures and server row for callers holding a
 * Composer. Each function runs its composable body inside composer.call and reads theme colours
 * and typography through the private colors and typography getters, converting the scheme's packed
 * Long colours with color. statusTitle, statusIndicator and statusText each branch on the same
 * three ServerState cases, so a new state needs a branch in all three.
 */
package widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.vpn.ServerState
import app.vpn.servers.OutlineVpnServer
import app.vpn.theme.LocalVpnPaddings
import app.vpn.theme.VpnColorScheme
import app.vpn.theme.VpnColorSchemeLocal
import app.vpn.theme.VpnTypography
import nano.vpn.fast.free.secure.R
import runtime.call

/** The home screen's status parts: title, indicator dot, one traffic figure and the server row. */
object StatusViews {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun statusTitle(status: ServerState, composer: androidx.compose.runtime.Composer, changed: Int) {
        composer.call {
            Text(stringResource(statusText(status)), color = color(colors.onSurface), style = typography.headlineSmall)
        }
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun statusIndicator(status: ServerState, modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int) {
        composer.call {
            // The when has no else branch, so it compiles only while Connected, Connecting and
            // Disconnected cover every ServerState; Connected is matched by type, the other two by
            // equality.
            val tint = when (status) {
                is ServerState.Connected -> colors.success
                ServerState.Connecting -> colors.warning
                ServerState.Disconnected -> colors.error
            }
            // size comes before background, so the circle is drawn across exactly 16dp, after
            // whatever the caller's modifier sets.
            Spacer(modifier.size(16.dp).background(color(tint), CircleShape))
        }
    }

    /** One traffic figure: its icon, [label] and [value] (empty while not connected). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun statItem(iconId: Int, label: String, value: String, modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int) {
        composer.call {
            // Paddings are read from the theme on each composition; small surrounds the figure,
            // and extraSmall separates the icon from the label.
            Column(modifier.padding(LocalVpnPaddings.current.small), horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(painterResource(iconId), contentDescription = null, tint = color(colors.primary))
                Spacer(Modifier.height(LocalVpnPaddings.current.extraSmall))
                Text(label, color = color(colors.onSurfaceSubdued), style = typography.bodyMedium, textAlign = TextAlign.Center)
                // ifEmpty shows a dash only for an empty string; blank text such as a space is
                // shown as it is.
                Text(value.ifEmpty { "–" }, color = color(colors.onSurface), style = typography.titleSmall, textAlign = TextAlign.Center)
            }
        }
    }

    /** The server the next connect uses (or the connected one); a tap opens the server list. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun serverPicker(server: OutlineVpnServer?, onClick: () -> Unit, modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int) {
        composer.call {
            val paddings = LocalVpnPaddings.current
            // background and clickable come before padding, so the rounded fill and the tap area
            // both include the normal padding.
            Row(
                modifier.fillMaxWidth().background(color(colors.surface), RoundedCornerShape(12.dp))
                    .clickable(onClick = onClick).padding(paddings.normal),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null server shows the fastest-server string; weight 1f lets the name take the
                // free width and pushes the arrow to the end.
                Text(
                    server?.name ?: stringResource(R.string.home_server_fastest), Modifier.weight(1f),
                    color = color(colors.onSurface), style = typography.bodyLarge,
                )
                Spacer(Modifier.width(paddings.small))
                // The icon's description is the choose-server string, which accessibility services
                // read.
                Icon(Icons.Filled.KeyboardArrowRight, contentDescription = stringResource(R.string.home_server_choose),
                    tint = color(colors.onSurfaceSubdued))
            }
        }
    }

    /** The title text of each status. */
    @JvmStatic
    fun statusText(status: ServerState): Int = when (status) {
        is ServerState.Connected -> R.string.home_status_connected
        ServerState.Connecting -> R.string.home_status_connecting
        ServerState.Disconnected -> R.string.home_status_disconnected
    }

    /**
     * Cast from the local's current value on each read; a value of another type throws
     * ClassCastException.
     */
    private val colors: VpnColorScheme
        @Composable get() = VpnColorSchemeLocal.colorScheme.current as VpnColorScheme

    private val typography: Typography
        @Composable get() = VpnTypography.localTypography.current as Typography

    /**
     * Turns the packed colour bits stored in the scheme into a Color; toULong keeps the bit
     * pattern, so negative Longs stay valid.
     */
    private fun color(packed: Long) = Color(packed.toULong())
}
