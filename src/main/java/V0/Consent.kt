@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package V0

import androidx.compose.ui.text.style.TextAlign

/** The text alignment of raw [value] (3 is `Center`). */
fun textAlignOf(value: Int): TextAlign = TextAlign(value)
