package servers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.util.LoadingIndicator

// List item shown while the servers are loading: a full-width box with the loading indicator.
val ListItemContent: @Composable LazyItemScope.() -> Unit = {
    Box(Modifier.fillMaxWidth(1.0f), contentAlignment = Alignment.Center) {
        // Centered horizontally across the full list width; the box has no fixed height, so it is
        // only as tall as the indicator.
        LoadingIndicator()
    }
}
