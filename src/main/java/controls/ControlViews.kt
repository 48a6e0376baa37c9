package controls

import androidx.compose.animation.animateColorAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.ui.ConnectingContent
import app.vpn.theme.VpnColorScheme
import app.vpn.theme.VpnColorSchemeLocal
import home.ConnectButtonState
import nano.vpn.fast.free.secure.R
import runtime.call

/** The home screen's connect button. */
object ControlViews {
    /**
     * The round connect button in its three states: off (tap connects), connecting (spinner, tap
     * asks to stop) and on (tap asks to disconnect).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun connectButton(state: ConnectButtonState, onClick: () -> Unit, modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int) {
        composer.call {
            val colors = VpnColorSchemeLocal.colorScheme.current as VpnColorScheme
            val label = stringResource(
                when (state) {
                    ConnectButtonState.On -> R.string.home_disconnect
                    ConnectButtonState.Connecting -> R.string.home_connecting
                    ConnectButtonState.Off -> R.string.home_connect
                }
            )
            val inner = animateColorAsState(
                Color(
                    when (state) {
                        ConnectButtonState.On -> colors.success
                        ConnectButtonState.Connecting -> colors.warning
                        ConnectButtonState.Off -> colors.primary
                    }.toULong()
                ),
                label = "connect button",
            )
            ConnectingContent(
                modifier = modifier.semantics { contentDescription = label },
                onConnectClick = onClick,
                backgroundColor = Color(colors.surface.toULong()),
                connectionState = state,
                textColor = inner,
            )
        }
    }
}
