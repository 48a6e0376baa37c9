/*
 * Draws an indeterminate material3 circular spinner at a fixed 48 dp.
 */
package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A white spinner while [loading]; nothing otherwise. */
@Composable
fun LoadingIndicator(loading: Boolean) {
    // When loading is false, nothing is emitted, so this spot takes up no space in the layout.
    if (loading) {
        CircularProgressIndicator(Modifier.size(48.dp), color = Color.White)
    }
}
