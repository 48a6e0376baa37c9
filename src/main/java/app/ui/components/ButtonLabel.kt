/*
 * Builds a button's inner content from material3 Icon and Text in one row, with a fixed 8 dp gap
 * between them.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.graphics.ContentHandler

/** A button's content: [icon] then [text]. */
@Composable
fun ButtonLabel(text: String, icon: ContentHandler) {
    // Vertical centring keeps the icon level with the text.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The description is null because the text beside the icon already names the button.
        Icon(icon, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text(text)
    }
}
