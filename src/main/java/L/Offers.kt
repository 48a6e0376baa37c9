/*
 * Wraps two Material 3 composables in static functions that take the composer and the changed
 * flags as ordinary arguments. A null modifier falls back to the empty Modifier, and the text
 * colour arrives as a packed Long that is turned into a Color through its ULong bits.
 */
package L

import runtime.call
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/** `Text` of an annotated string (links included); zero sizes and a null align keep the defaults. */
object AnnotatedTexts {
    /**
     * Wraps the Text call in a composable lambda, then invokes it as a function of a composer and
     * an int so that it runs in the caller's composition.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun text(
        text: androidx.compose.ui.text.AnnotatedString, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long,
        textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        inlineContent: Any?, onTextLayout: Any?, style: TextStyle, composer: androidx.compose.runtime.Composer, changed: Int,
    ) {
        val content: @androidx.compose.runtime.Composable () -> Unit = {
            androidx.compose.material3.Text(
                text, modifier ?: Modifier, color = androidx.compose.ui.graphics.Color(color.toULong()),
                textAlign = textAlign ?: TextAlign.Unspecified, style = style,
            )
        }
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
    }
}

/** `Icon(imageVector, null, modifier)` in the content colour. */
object VectorIcons {
    /**
     * Runs Icon inside the given composer through call, and the null content description leaves
     * the icon without a label for accessibility.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun icon(image: androidx.compose.ui.graphics.vector.ImageVector, modifier: Modifier?, tint: Long, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        composer.call { androidx.compose.material3.Icon(image, null, modifier ?: Modifier) }
}
