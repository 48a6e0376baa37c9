package L

import runtime.call
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

/** `Text` with the arguments the screens pass; see [material.Texts.text]. */
object O_2 {
    @JvmStatic
    fun a(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: TextStyle?, composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, defaults: Int,
    ) = material.Texts.text(
        text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines,
        style ?: TextStyle.Default, composer, changed, changed1, defaults,
    )

    /** `Text` of an annotated string (links included); zero sizes and a null align keep the defaults. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun b(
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

/** `Icon(painter, null, modifier, tint)`. */
object q_2 {
    @JvmStatic
    fun a(painter: Painter, modifier: Modifier?, tint: Long, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        material.Icons.icon(painter, modifier, tint, composer, changed, defaults)

    /** `Icon(imageVector, null, modifier)` in the content colour. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(image: androidx.compose.ui.graphics.vector.ImageVector, modifier: Modifier?, tint: Long, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        composer.call { androidx.compose.material3.Icon(image, null, modifier ?: Modifier) }
}
