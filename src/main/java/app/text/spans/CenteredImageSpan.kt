package app.text.spans

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An [ImageSpan] whose vertical alignment is fixed such that the vertical center of the drawable is
 * aligned with the vertical center of the line of text, shifted by [verticalOffset].
 */
class CenteredImageSpan(
  context: Context,
  resourceId: Int,
  @JvmField val width: Int,
  height: Int,
  @JvmField val verticalOffset: Float = 0f
) : ImageSpan(context, resourceId) {

  @JvmField
  val drawable: Drawable? = getDrawable()

  init {
    drawable?.setBounds(0, 0, width, height)
  }

  override fun getSize(
    paint: Paint,
    text: CharSequence?,
    start: Int,
    end: Int,
    fontMetricsInt: Paint.FontMetricsInt?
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
  ) {
    val drawable = drawable ?: return

    val fontMetrics = paint.fontMetricsInt
    // The text center sits at y plus half of ascent+descent. For example, ascent -20, descent 6, y
    // 100 and height 20 give 100-7-10 = 83, which centers the image at 93.
    val transY = (fontMetrics.descent + fontMetrics.ascent) / 2 + y + verticalOffset -
      drawable.bounds.height() / 2

    // save/restore keeps this translation from affecting later drawing on the canvas.
    canvas.save()
    canvas.translate(x, transY)
    drawable.draw(canvas)
    canvas.restore()
  }

}
