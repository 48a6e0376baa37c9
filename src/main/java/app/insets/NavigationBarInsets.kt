package app.insets

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The modifier of a top bar's back arrow ([backArrowModifier]): mirrored in a right-to-left layout. */
object NavigationBarInsets {
    /**
     * The mirroring comes from q2.ScreenHelpers, read from the composer.
     */
    fun backArrowModifier(composer: Composer): Modifier = q2.ScreenHelpers.mirroredInRtl(composer)
}
