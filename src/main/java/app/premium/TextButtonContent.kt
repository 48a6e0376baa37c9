package app.premium

import W0.f_2
import a0.p_2
import androidx.compose.runtime.Composable
import app.util.IconWithLabel

/**
 * Same pattern for a labelled icon: fields are forwarded unchanged when invoked.
 */
class TextButtonContent(
    private val position: Int,
    private val text: String,
    private val modifier: p_2?,
    private val style: f_2?
) {
    @Composable
    operator fun invoke() {
        IconWithLabel(position, text, modifier, style)
    }
}
