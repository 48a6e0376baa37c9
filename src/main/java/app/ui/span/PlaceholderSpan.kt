/*
 * Draws nothing itself. getSize records the paint's font metrics, sets width and height, and
 * copies the metrics into the line's FontMetricsInt so the line keeps at least the font's height.
 * The height getter calls LayoutPreconditions.stateCheckFailed until getSize has run once and set
 * laidOut.
 */
package app.ui.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.text.style.ReplacementSpan
import app.ui.text.LayoutPreconditions
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class PlaceholderSpan : ReplacementSpan() {
  var width = 0
  lateinit var fontMetrics: FontMetricsInt
  var laidOut = false

  var height = 0
    get() {
      if (!laidOut) {
        LayoutPreconditions.stateCheckFailed("PlaceholderSpan is not laid out yet.")
      }
      return field
    }
    private set

  override fun draw(
    canvas: Canvas,
    text: CharSequence,
    start: Int,
    end: Int,
    x: Float,
    top: Int,
    y: Int,
    bottom: Int,
    paint: Paint,
  ) {
    /* No-op */
  }

  override fun getSize(
    paint: Paint,
    text: CharSequence,
    start: Int,
    end: Int,
    fmi: FontMetricsInt?,
  ): Int {
    laidOut = true

    paint.textSize
    fontMetrics = paint.fontMetricsInt

    // Example: an ascent of -20 and a descent of 5 pass, while equal or inverted values call
    // argumentCheckFailed.
    if (fontMetrics.descent <= fontMetrics.ascent) {
      LayoutPreconditions.argumentCheckFailed(
        "Invalid fontMetrics: line height can not be negative."
      )
    }

    width = ceil(0f).toInt()
    height = ceil(0f).toInt()
    if (fmi != null) {
      // Make the line at least as tall as the placeholder.
      fmi.ascent = fontMetrics.ascent
      fmi.descent = fontMetrics.descent
      fmi.leading = fontMetrics.leading
      // Raises the line to the placeholder height when the font is shorter. With height 0 and an
      // ascent of -20, the check is false and the ascent stays -20.
      if (fmi.ascent > -height) {
        fmi.ascent = -height
      }
      fmi.top = min(fontMetrics.top, fmi.ascent)
      fmi.bottom = max(fontMetrics.bottom, fmi.descent)
    }
    if (!laidOut) {
      LayoutPreconditions.stateCheckFailed("PlaceholderSpan is not laid out yet.")
    }

    return width
  }
}
