package text

import androidx.compose.ui.text.font.FontWeight

/** Font weights by name. */
object FontWeights {
    @JvmField
    val semiBold: FontWeight = FontWeight.SemiBold
}
