@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package V0

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

/** The text alignment of raw [value] (3 is `Center`). */
fun k_2(value: Int): TextAlign = TextAlign(value)

/** Text decorations: [c] `Underline`. */
object l_2 {
    @JvmField val c: TextDecoration = TextDecoration.Underline
}
