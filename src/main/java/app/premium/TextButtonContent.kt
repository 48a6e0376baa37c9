/*
 * Composable wrapper that renders an IconWithLabel from the stored position and text, plus the
 * optional modifier and icon padding.
 */
package app.premium

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.util.IconWithLabel

class TextButtonContent(
    private val position: Int,
    private val text: String,
    private val modifier: Modifier?,
    private val iconPadding: Dp?
) {
    /**
     * Must be called from composable code.
     */
    @Composable
    operator fun invoke() {
        IconWithLabel(position, text, modifier, iconPadding)
    }
}
