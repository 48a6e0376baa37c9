/*
 * Draws the home screen's connect button from ConnectButtonState. The state picks the label and an
 * animated fill colour. A backing box paints a surface-coloured circle with the coloured pill and
 * the centred label drawn on it. ConnectingContent is laid over it with a transparent background,
 * gets the click handler and carries the label as its content description.
 */
package controls

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Typography
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import app.ui.ConnectingContent
import app.vpn.theme.VpnColorScheme
import app.vpn.theme.LocalVpnPaddings
import app.vpn.theme.VpnColorSchemeLocal
import app.vpn.theme.VpnTypography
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
            // The cast expects the theme to provide a VpnColorScheme. Its colours are packed
            // Longs, which are turned into Color through toULong.
            val colors = VpnColorSchemeLocal.colorScheme.current as VpnColorScheme
            val label = stringResource(
                when (state) {
                    ConnectButtonState.On -> R.string.home_disconnect
                    ConnectButtonState.Connecting -> R.string.home_connecting
                    ConnectButtonState.Off -> R.string.home_connect
                }
            )
            // Animating the colour fades between primary, warning and success when the state
            // changes instead of jumping. The same State is handed to ConnectingContent as its
            // text colour.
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
            val paddings = LocalVpnPaddings.current
            // The measurer is remembered, so the draw phase reuses one instance across
            // recompositions.
            val measurer = rememberTextMeasurer()
            // The label uses titleMedium recoloured to onSecondary, so it contrasts with the state
            // colour.
            val style = (VpnTypography.localTypography.current as Typography).titleMedium.copy(color = Color(colors.onSecondary.toULong()))
            Box(modifier, contentAlignment = Alignment.Center) {
                // The label on the state colour, drawn under the button so that its spinner shows
                // above it; the button itself holds the label for accessibility.
                Box(
                    Modifier.fillMaxWidth().padding(paddings.large).background(Color(colors.surface.toULong()), CircleShape)
                        .padding(16.dp).height(48.dp).background(inner.value, CircleShape)
                        .drawBehind {
                            // The label is centred by halving the leftover space; for example, a
                            // 300 px wide pill with 120 px of text starts the text at 90 px.
                            val text = measurer.measure(label, style)
                            drawText(text, topLeft = Offset((size.width - text.size.width) / 2, (size.height - text.size.height) / 2))
                        }
                )
                // matchParentSize sizes the overlay to the backing box without changing the outer
                // Box's measured size, so the overlay covers the whole button.
                ConnectingContent(
                    modifier = Modifier.matchParentSize().semantics { contentDescription = label },
                    onConnectClick = onClick,
                    backgroundColor = Color.Transparent,
                    connectionState = state,
                    textColor = inner,
                )
            }
        }
    }
}
