package K0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration

/** An annotation range of [item] from [start]; [end] is set when the range is closed. */
class AnnotationRange(val item: Any, val start: Int, var end: Int, @Suppress("UNUSED_PARAMETER") defaults: Int) {
    init {
        // bit 4 of defaults leaves the range open (its end comes with the close)
        if (defaults and 4 != 0) end = Int.MIN_VALUE
    }
}

/**
 * `AnnotatedString.Builder`: [text] the text being appended to, [openRanges] the open ranges,
 * [ranges] the annotations, [close] closes a range, [build] builds the string.
 */
class AnnotatedTextBuilder {
    private val builder = AnnotatedString.Builder()

    @JvmField val text: AnnotatedString.Builder = builder
    @JvmField val openRanges: MutableList<AnnotationRange> = mutableListOf()
    @JvmField val ranges: MutableList<AnnotationRange> = mutableListOf()

    /** Closes the open range at [index] and every range opened after it. */
    fun close(index: Int) {
        while (openRanges.size > index) {
            // Ranges close from the last opened back to index, and all of them end at the current
            // length. With three open ranges, index 1 closes two. An index at or past the size
            // closes none.
            openRanges.removeAt(openRanges.size - 1).end = builder.length
        }
    }

    fun build(): AnnotatedString {
        for (range in ranges) {
            // A range still marked Int.MIN_VALUE runs to the end of the text.
            val end = if (range.end == Int.MIN_VALUE) builder.length else range.end
            // Items of any other type are skipped without error.
            when (val item = range.item) {
                is LinkAnnotation.Url -> builder.addLink(item, range.start, end)
                is LinkAnnotation.Clickable -> builder.addLink(item, range.start, end)
                is SpanStyle -> builder.addStyle(item, range.start, end)
            }
        }
        // The list is cleared so a second build adds no range twice; the builder keeps what was
        // already added.
        ranges.clear()
        return builder.toAnnotatedString()
    }
}

/**
 * `SpanStyle` of a [color] and a [decoration]; the other arguments are the defaults the callers
 * mark in [defaults] (bit 0 color and bit 12 decoration are given).
 */
@Suppress("UNUSED_PARAMETER")
fun spanStyle(
    color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?,
    fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?, textGeometricTransform: Any?,
    localeList: Any?, background: Long, decoration: TextDecoration?, shadow: Any?, defaults: Int,
): SpanStyle = SpanStyle(
    color = if (defaults and 1 == 0) Color(color.toULong()) else Color.Unspecified,
    textDecoration = if (defaults and 0x1000 == 0) decoration else null,
)
