package app.util

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import runtime.call

/**
 * The layout of the app's simple screens: [topBar] on top, then [content] in a scrolling column
 * whose children take [horizontal] alignment (start when null or defaults bit 1 is set).
 */
@Suppress("UNUSED_PARAMETER")
fun screenScaffold(
    horizontal: Alignment.Horizontal?, topBar: (Composer, Int) -> Any?, content: (ColumnScope, Composer, Int) -> Any?,
    composer: Composer, changed: Int, defaults: Int,
) = composer.call {
    // Defaults bit 1 means the caller left horizontal at its default, so it counts as null and the
    // column below falls back to Alignment.Start.
    val alignment = if (defaults and 1 != 0) null else horizontal
    Column(Modifier.fillMaxSize()) {
        // The slots run in this composition's composer; changed 0 tells them nothing about which
        // arguments are unchanged.
        topBar(currentComposer, 0)
        Column(
            Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()).padding(16.dp),
            horizontalAlignment = alignment ?: Alignment.Start,
        ) {
            // The content lambda receives the inner column as its ColumnScope, so weight and
            // alignment calls apply to the scrolling column.
            content(this, currentComposer, 0)
        }
    }
}
