package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.vpn.theme.LocalVpnPaddings
import z.RowContentScope

/** A click that hands [NavigateAction]'s screen for [kind] to [callback]. */
class NavigateClick(private val kind: Int, private val callback: (Any?) -> Unit) : () -> Unit {
    /**
     * Each invoke builds a new NavigateAction with the same kind and callback; nothing is kept
     * between clicks.
     */
    override fun invoke() = NavigateAction(kind, callback)
}

/** A top bar: [content] ([ScreenContent] kinds 0 and 5, a [app.navigation.ScreenContentRenderer]) laid out in a row. */
@Composable
fun ScreenTopBar(content: Function3<Any?, Any?, Any?, *>) {
    // Status bar insets come before the small padding, so the padding is added below the status
    // bar, not absorbed by it.
    Row(
        Modifier.fillMaxWidth().statusBarsPadding().padding(LocalVpnPaddings.current.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Passing 0 gives no changed bits, so the content compares its own inputs.
        content(RowContentScope(this), currentComposer, 0)
    }
}
