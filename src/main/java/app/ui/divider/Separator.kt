package app.ui.divider

import androidx.compose.foundation.layout.height
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A short vertical line between items of a row. */
@Composable
fun Separator(modifier: Modifier) {
    // The caller's modifier comes first, so a height set there wins over 16.dp.
    VerticalDivider(modifier.height(16.dp))
}
