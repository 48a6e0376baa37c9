/*
 * Draws the connect button as a full-width circle: an outer shadowed circle in backgroundColor, an
 * inner circle in the current textColor value with a faint white ring, and a loading indicator
 * centred above them.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.components.LoadingIndicator
import app.ui.util.softShadow
import app.vpn.theme.LocalVpnPaddings

@Composable
fun ConnectingContent(
    modifier: Modifier,
    onConnectClick: () -> Unit,
    backgroundColor: Color,
    connectionState: ConnectionStatus,
    textColor: State<Color>
) {
    // Padding comes before clickable, so the outer padding and navigation-bar inset do not respond
    // to taps; the rest of the circle calls onConnectClick.
    Box(
        modifier = modifier
            .navigationBarsPadding()
            .padding(LocalVpnPaddings.current.large)
            .clickable(onClick = onConnectClick)
            .fillMaxWidth()
            .softShadow(6.dp, 99000.dp)
            .background(backgroundColor, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .softShadow(6.dp, 99000.dp)
                .background(textColor.value, CircleShape)
                .border(6.dp, Color.White.copy(alpha = 0.2f), CircleShape)
        )
        // Drawn last so it sits above both circles; it gets true only for Connecting and false for
        // every other status.
        LoadingIndicator(connectionState == ConnectionStatus.Connecting)
    }
}
