package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.vpn.theme.LocalVpnPaddings
import z.Q_2

/** A click that hands [NavigateAction]'s screen for [kind] to [callback]. */
class w_2(private val kind: Int, private val callback: (Any?) -> Unit) : () -> Unit {
    override fun invoke() = NavigateAction(kind, callback)
}

/** The top bar of [ScreenContent] kind [kind] (0 home, 5 speed test) laid out in a row. */
@Composable
fun ScreenTopBar(kind: Int, payload: Any?, handler: Any?) {
    Row(
        Modifier.fillMaxWidth().statusBarsPadding().padding(LocalVpnPaddings.current.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val content = remember(kind, payload, handler) { ScreenContent(kind, payload, handler) }
        content(Q_2(this), currentComposer, 0)
    }
}
