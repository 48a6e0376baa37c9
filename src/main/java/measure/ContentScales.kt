package measure

import androidx.compose.ui.layout.ContentScale

/** `ContentScale.Fit`. */
object ContentScales {
    @JvmField
    val FIT: ContentScale = ContentScale.Fit
}
