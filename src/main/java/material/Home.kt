/*
 * Static wrappers around Material3 Text and VerticalDivider that take the composer as an explicit
 * argument, so code that cannot call composables directly can still draw them. Each wrapper runs
 * its composable through composer.call in the caller's composition. TextViews decodes packed
 * colour and text-unit longs and uses the defaults bitmask to pick, for each argument, either the
 * passed value or Compose's own default.
 */
package material

import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import runtime.call
import textunit.TextUnits

/**
 * `Text(...)` with the arguments the lowered screens pass; a set bit of [defaults] leaves that
 * argument at its default (bit 2 color, 3 fontSize, 5 fontWeight, 7 letterSpacing, 9 textAlign,
 * 10 lineHeight, 11 overflow, 12 softWrap, 13 maxLines, 14 minLines).
 */
object TextViews {
    /**
     * Only defaults decides which arguments reach Text. A null modifier or style falls back to
     * Modifier and TextStyle.Default whatever the bits say.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: TextStyle?, composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        // A clear bit means the caller supplied the value. For example, defaults = 8 sets bit 3,
        // so given(3) is false and fontSize becomes Unspecified while the other arguments pass
        // through.
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        composer.call {
            // overflow is a 1-based code into OVERFLOWS, so 2 gives Ellipsis. 0 or anything above
            // 3 falls back to Clip instead of throwing. A null textAlign becomes Unspecified even
            // when bit 9 is clear.
            Text(
                text = text,
                modifier = modifier ?: Modifier,
                color = if (given(2)) Color(color.toULong()) else Color.Unspecified,
                fontSize = if (given(3)) TextUnits.unpack(fontSize) else androidx.compose.ui.unit.TextUnit.Unspecified,
                fontWeight = if (given(5)) fontWeight else null,
                letterSpacing = if (given(7)) TextUnits.unpack(letterSpacing) else androidx.compose.ui.unit.TextUnit.Unspecified,
                textAlign = if (given(9) && textAlign != null) textAlign else TextAlign.Unspecified,
                lineHeight = if (given(10)) TextUnits.unpack(lineHeight) else androidx.compose.ui.unit.TextUnit.Unspecified,
                overflow = if (given(11)) OVERFLOWS.getOrElse(overflow - 1) { TextOverflow.Clip } else TextOverflow.Clip,
                softWrap = if (given(12)) softWrap else true,
                maxLines = if (given(13)) maxLines else Int.MAX_VALUE,
                minLines = if (given(14)) minLines else 1,
                style = style ?: TextStyle.Default,
            )
        }
    }
}

/** `TextOverflow` by its value: 1 Clip, 2 Ellipsis, 3 Visible. */
private val OVERFLOWS = listOf(TextOverflow.Clip, TextOverflow.Ellipsis, TextOverflow.Visible)

/** `VerticalDivider(modifier, thickness.dp, color)`. */
object Dividers {
    // There is no defaults mask here: the modifier, the thickness in whole dp and the packed
    // colour value are always applied.
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun divider(modifier: Modifier, thickness: Int, color: Long, composer: androidx.compose.runtime.Composer, changed: Int) {
        composer.call { VerticalDivider(modifier, thickness.dp, Color(color.toULong())) }
    }
}
