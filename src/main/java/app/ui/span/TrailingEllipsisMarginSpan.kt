/*
 * Shifts the last line of an ellipsized layout sideways by the ellipsis paddings, while reserving
 * no leading margin itself.
 */
package app.ui.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import app.ui.text.TextLayoutUtils

/** A LeadingMarginSpan that offsets text to accommodate the ellipses in the last line. */
class TrailingEllipsisMarginSpan : LeadingMarginSpan {

  override fun getLeadingMargin(first: Boolean): Int = 0

  override fun drawLeadingMargin(
    canvas: Canvas?,
    paint: Paint?,
    x: Int,
    dir: Int,
    top: Int,
    baseline: Int,
    bottom: Int,
    text: CharSequence,
    start: Int,
    end: Int,
    first: Boolean,
    layout: Layout?,
  ) {
    if (layout != null && paint != null) {
      val line = layout.getLineForOffset(start)
      // Only the final line with ellipsized characters is shifted. The offset is the sum of the
      // left and right ellipsis padding from TextLayoutUtils, and a zero sum skips the translate.
      // The canvas must be non-null whenever layout and paint are.
      if (line == layout.lineCount - 1 && layout.getEllipsisCount(line) > 0) {
        val offset =
          TextLayoutUtils.ellipsisLeftPadding(layout, line, paint) +
            TextLayoutUtils.ellipsisRightPadding(layout, line, paint)
        if (offset != 0f) {
          canvas!!.translate(offset, 0f)
        }
      }
    }
  }
}
