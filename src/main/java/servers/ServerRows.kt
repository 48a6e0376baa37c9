package servers

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.config.HostSetting
import app.vpn.servers.OutlineVpnServer
import app.vpn.servers.VpnServerGroup
import app.vpn.theme.LocalVpnPaddings
import app.vpn.theme.VpnColorScheme
import app.vpn.theme.VpnColorSchemeLocal
import app.vpn.theme.VpnTypography
import coil3.compose.AsyncImage
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import nano.vpn.fast.free.secure.R
import net.galtator.PingRepository
import org.koin.compose.koinInject

// The rows of the server list: premium banner, list header with refresh, one expandable row per
// country with its servers, their latency and the selected mark.

private val colors: VpnColorScheme
    /**
     * The cast assumes the provided scheme is a VpnColorScheme; any other type throws.
     */
    @Composable get() = VpnColorSchemeLocal.colorScheme.current as VpnColorScheme

private val typography: Typography
    /**
     * The cast assumes the provided typography is a Material3 Typography; any other type throws.
     */
    @Composable get() = VpnTypography.localTypography.current as Typography

/**
 * Theme colors are stored as Long; toULong restores the bit pattern that Color expects.
 */
private fun color(packed: Long) = Color(packed.toULong())

/** Offers premium; a tap opens the offers screen. */
@Composable
fun PremiumBanner(onNav: (PremiumNavKey) -> Unit) {
    // The clip comes before background and clickable, so the fill and the ripple share the 12 dp
    // corners. Padding last keeps the inset tappable.
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(color(colors.primary))
            .clickable { onNav(PremiumNavKey.Overview) }.padding(LocalVpnPaddings.current.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.Star, contentDescription = null, tint = color(colors.onPrimary))
        Spacer(Modifier.width(LocalVpnPaddings.current.normal))
        Column(Modifier.weight(1f)) {
            Text(stringResource(R.string.servers_premium_title), color = color(colors.onPrimary), style = typography.titleMedium)
            Text(stringResource(R.string.servers_premium_text), color = color(colors.onPrimarySubdued), style = typography.bodySmall)
        }
    }
}

/** The title of the list with a refresh button, which is off while the list loads. */
@Composable
fun ServersListHeader(viewModel: ServersViewModel, stateDelegate: State<ServersState>) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.servers_locations), Modifier.weight(1f), color = color(colors.onSurface), style = typography.titleMedium)
        // Disabled while state.loading is true, so a refresh cannot be sent in the middle of a
        // load.
        IconButton(onClick = { viewModel.sendIntent(ServerEvent.Refresh) }, enabled = !stateDelegate.value.loading) {
            Icon(Icons.Filled.Refresh, contentDescription = stringResource(R.string.servers_refresh))
        }
    }
}

/** One country: flag, name and arrow; a tap shows or hides its servers. */
@Composable
fun ServerGroupRow(group: VpnServerGroup, selectedId: Int?, onClick: (OutlineVpnServer) -> Unit) {
    // A group holding the selected server starts open.
    var expanded by rememberSaveable(group.countryCode) { mutableStateOf(group.servers.any { it.info.id == selectedId }) }
    val paddings = LocalVpnPaddings.current
    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(color(colors.surface))) {
        Row(
            Modifier.fillMaxWidth().clickable { expanded = !expanded }.padding(paddings.normal),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // No description, because the country name beside the flag is read instead.
            FlagImage(group.flagUri, null)
            Spacer(Modifier.width(paddings.normal))
            Text(group.countryDisplayName, Modifier.weight(1f), color = color(colors.onSurface), style = typography.titleMedium)
            if (group.isPremium) {
                Icon(Icons.Filled.Lock, contentDescription = null, tint = color(colors.warning))
            }
            Icon(
                Icons.Filled.KeyboardArrowRight, contentDescription = null,
                modifier = Modifier.graphicsLayer(remember(expanded) { ExpandRotationBlock(expanded) }),
            )
        }
        // Server rows compose only while visible, so their latency pings start when a group is
        // opened.
        AnimatedVisibility(expanded) {
            Column {
                for (server in group.servers) {
                    // Only the server whose id equals selectedId gets the mark; the click passes
                    // that server itself.
                    ServerRow(server, selectedId != null && server.info.id == selectedId) { onClick(server) }
                }
            }
        }
    }
}

/** One server: city, latency, a lock when paid and the mark when selected. */
@Composable
fun ServerRow(server: OutlineVpnServer, selected: Boolean, onClick: () -> Unit) {
    val paddings = LocalVpnPaddings.current
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = paddings.normal, vertical = paddings.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(server.info.city, Modifier.weight(1f), color = color(colors.onSurface), style = typography.bodyLarge)
        ServerLatency(server)
        if (server.info.paid) {
            Spacer(Modifier.width(paddings.small))
            Icon(Icons.Filled.Lock, contentDescription = stringResource(R.string.servers_paid), tint = color(colors.warning))
        }
        if (selected) {
            Spacer(Modifier.width(paddings.small))
            Icon(Icons.Filled.CheckCircle, contentDescription = stringResource(R.string.servers_selected), tint = color(colors.success))
        }
    }
}

/** The round trip to the server, measured once per row; a dash while measuring or unreachable. */
@Composable
fun ServerLatency(server: OutlineVpnServer, pinger: PingRepository = koinInject()) {
    // Keyed on the IP, so a new address restarts the ping. The value stays null until pingHost
    // returns.
    val latency by produceState<Int?>(null, server.info.ip) { value = pinger.pingHost(server.info.ip) }
    // Int.MAX_VALUE counts as unreachable and shows the dash, just like null.
    val text = latency?.takeIf { it != Int.MAX_VALUE }?.let { stringResource(R.string.servers_latency, it) } ?: "–"
    Text(text, color = color(colors.onSurfaceSubdued), style = typography.bodyMedium)
}

/** A round flag loaded by Coil; the placeholder shows while loading and when no flag is found. */
@Composable
fun FlagImage(uri: String, description: String?) {
    // One painter serves as placeholder, error and fallback, so loading and failure look the same.
    val placeholder = ColorPainter(color(colors.surfaceVariant))
    AsyncImage(
        model = flagModel(uri),
        contentDescription = description,
        placeholder = placeholder,
        error = placeholder,
        fallback = placeholder,
        modifier = Modifier.size(32.dp).clip(CircleShape),
    )
}

/** With the host setting, the flag is asked of the configured base URL instead of its own host. */
fun flagModel(uri: String): String {
    // Without the property, the flag URI is returned unchanged.
    val base = System.getProperty(HostSetting.PROPERTY)?.let { Url(it) } ?: return uri
    return URLBuilder(uri).apply {
        protocol = base.protocol
        host = base.host
        port = base.port
    }.buildString()
}

/** Handles each new selection: [onSelect] for a server, [onRetry] when the selection is cleared. */
class ServerSelectSuspend(
    val onSelect: (OutlineVpnServer) -> Unit,
    val onRetry: () -> Unit,
) : suspend (OutlineVpnServer?) -> Unit {
    override suspend fun invoke(server: OutlineVpnServer?) {
        // A null server means the selection was cleared, which calls onRetry.
        if (server != null) onSelect(server) else onRetry()
    }
}

/** What a finished load leaves in the state: loading off. */
class LoadServersBlock(val viewModel: ServersViewModel) : (ServersState) -> ServersState {
    /**
     * Only loading changes; every other field, including the list, is kept.
     */
    override fun invoke(state: ServersState) = state.copy(loading = false)
}

/** A group's list key: its country, which the loader groups by. */
val VpnServerGroup.id: String
    get() = countryCode
