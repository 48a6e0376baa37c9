package app.screen

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.home.HomeUiState
import app.vpn.ServerState

/**
 * Layer block of a home part, read from [state] at draw time: [kind] 1 is the status indicator,
 * 2 the session timer, 3 the traffic figures. The timer and figures are dimmed while not connected,
 * the indicator while connecting.
 */
class LayerLambda(private val state: State<*>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(layer: Any?) {
        val scope = layer as GraphicsLayerScope
        val status = (state.value as HomeUiState).status
        // Kind 1 drops to 0.6 only while connecting. Any other kind, not just 2 and 3, is 0.4
        // unless connected.
        scope.alpha = when (kind) {
            1 -> if (status == ServerState.Connecting) 0.6f else 1f
            else -> if (status is ServerState.Connected) 1f else 0.4f
        }
    }
}
