package app.text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/** A span that takes up a fixed width and draws nothing. */
class FixedWidthSpan(@JvmField val width: Int) : ReplacementSpan() {

  /**
   * Always reports [width] and leaves fm unchanged, so the surrounding text sets the line height.
   */
  override fun getSize(
    paint: Paint,
    text: CharSequence?,
    start: Int,
    end: Int,
    fm: Paint.FontMetricsInt?
  ) = width

  override fun draw(
    canvas: Canvas,
    text: CharSequence?,
    start: Int,
    end: Int,
    x: Float,
    top: Int,
    y: Int,
    bottom: Int,
    paint: Paint
  ) = Unit
}
