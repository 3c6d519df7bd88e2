/*
 * Draws single-line text with an optional linear-gradient fill and an optional outline stroke. The
 * constructor reads orientation, per-line mode, stop range, up to four colours and stroke settings
 * from attrs, and setShowGradient builds a shader on the paint from those colours and the view's
 * size or text bounds. onSizeChanged rebuilds the shader at once, while onLayout and onTextChanged
 * only set needsGradientRefresh, which onDraw consumes in per-line mode before drawing. When a
 * stroke colour and width are both set, onDraw replaces the default drawing with drawTextLayout,
 * called once with a stroke paint and once with the fill paint.
 */
package com.example.common.widget

import com.emicaluclator.loancalculations.R
import androidx.core.math.MathUtils
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

open class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * When true, drawTextLayout offsets the layout by the view's vertical gravity; the setter
     * redraws only on an actual change.
     */
    var applyStrokeVerticalGravity = false
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }
    @JvmName("applyStrokeVerticalGravityTo") fun setApplyStrokeVerticalGravity(apply: Boolean) { applyStrokeVerticalGravity = apply }

    /**
     * 1 is horizontal; any other value is vertical.
     */
    private var gradientOrientation = 0
    /**
     * Gradient colours in stop order; with fewer than two the text gets no shader.
     */
    var gradientTextColor: MutableList<Int> = ArrayList()
    // Direction and colours the room dispatcher's gradient shader reads.
    var gradientType = com.lantaren.widgets.GradientType.HORIZONTAL
    var startColor = "#FFFFFFFF"
    var endColor = "#FFFFFFFF"
    private var gradientPerLine = false
    private var gradientStart = 0f
    private var gradientEnd = 1f
    /**
     * Set by layout and text changes and cleared in onDraw once the per-line shader has been
     * rebuilt.
     */
    private var needsGradientRefresh = true
    private var showGradient = true
    /**
     * A stroke is drawn only when this colour is non-zero and strokeWidth is positive.
     */
    private var strokeColor = 0
    private var strokeWidth = 0f

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.gradientTextStyleable, defStyleAttr, 0)
            gradientOrientation = a.getInt(1, 0)
            gradientPerLine = a.getBoolean(4, false)
            // 起止位置限制在 [0, 1]，且终点不小于起点
            gradientStart = MathUtils.clamp(a.getFloat(6, 0f), 0f, 1f)
            // Example: start 0.3 with end 0.2 clamps end up to 0.3, and a start of 1.5 becomes 1.
            gradientEnd = MathUtils.clamp(a.getFloat(5, 1f), gradientStart, 1f)
            gradientTextColor.clear()
            // Colours are appended only for the attributes present, in this index order, so the
            // list holds zero to four entries.
            if (a.hasValue(10)) {
                gradientTextColor.add(a.getColor(10, -1))
            }
            if (a.hasValue(0)) {
                gradientTextColor.add(a.getColor(0, -1))
            }
            if (a.hasValue(2)) {
                gradientTextColor.add(a.getColor(2, -1))
            }
            if (a.hasValue(3)) {
                gradientTextColor.add(a.getColor(3, -1))
            }
            strokeColor = a.getColor(7, 0)
            strokeWidth = a.getDimension(8, 0f)
            a.recycle()
        }
        maxLines = 1
    }

    /**
     * With useGradient the text colour becomes the first gradient colour, which onDraw also reads
     * back as the fill colour in stroke mode; without it the shader is removed before the plain
     * colour applies.
     */
    fun applyTextColor(color: Int, useGradient: Boolean) {
        if (useGradient) {
            val first = gradientTextColor.firstOrNull()
            if (first != null) {
                setTextColor(first)
            }
            setShowGradient(true)
        } else {
            setShowGradient(false)
            setTextColor(color)
        }
        invalidate()
    }

    /** [setGradientColor] with the colors given one by one. */
    fun setGradientColors(vararg colors: String) = setGradientColor(colors.toList())

    /**
     * Color.parseColor throws IllegalArgumentException on an unrecognised string, which leaves
     * only the colours parsed before it in the list.
     */
    fun setGradientColor(colors: List<String>) {
        gradientTextColor.clear()
        colors.forEach {
            gradientTextColor.add(Color.parseColor(it))
        }
        setShowGradient(showGradient)
        invalidate()
    }

    fun setShowGradient(showGradient: Boolean) {
        this.showGradient = showGradient
        val gradientColors = gradientTextColor.toMutableList()
        // LinearGradient needs at least two colours, so with fewer, just as with the gradient off,
        // the paint loses its shader.
        if (!this.showGradient || gradientColors.size < 2) {
            paint.shader = null
            return
        }
        var x1 = 0f
        var y0 = 0f
        var y1 = 0f
        // Horizontal runs from x 0 to width at y 0, with colours reversed under RTL; vertical runs
        // from y 0 to height.
        if (gradientOrientation == 1) {
            x1 = width.toFloat()
            if (layoutDirection == LAYOUT_DIRECTION_RTL) {
                gradientColors.reverse()
            }
        } else {
            y1 = height.toFloat()
            val layout = layout
            // In per-line mode the vertical range shrinks to the glyph bounds of the whole layout
            // text, measured from the first line's baseline: baseline 30 with bounds -20 and 4
            // gives y 10 to 34.
            if (gradientPerLine && layout != null && layout.lineCount > 0) {
                val line0Text = layout.text.toString()
                val bounds = Rect()
                paint.getTextBounds(line0Text, 0, line0Text.length, bounds)
                if (!bounds.isEmpty) {
                    val baseline = layout.getLineBaseline(0).toFloat()
                    y0 = baseline + bounds.top
                    y1 = baseline + bounds.bottom
                }
            }
        }
        // Explicit stops apply only to two colours in per-line mode: start 0.2 and end 0.8 keep
        // the first colour solid up to 20% and the second from 80% through CLAMP. Other cases
        // space the colours evenly.
        val stops = if (gradientPerLine && gradientColors.size == 2) {
            floatArrayOf(gradientStart, gradientEnd)
        } else {
            null
        }
        paint.shader = LinearGradient(0f, y0, x1, y1, gradientColors.toIntArray(), stops, Shader.TileMode.CLAMP)
    }

    /**
     * Draws the layout directly rather than through TextView, at the left compound padding and a
     * vertical offset from gravity; the canvas is saved and restored around the translation.
     */
    private fun drawTextLayout(canvas: Canvas) {
        val textLayout = layout ?: return
        val savedCount = canvas.save()
        val hostHeight = height - extendedPaddingTop - extendedPaddingBottom
        // Example: height 100, top and bottom padding 10 and layout height 40 give host 80 and
        // free space 40, so centre gravity offsets by 20 and translateY is 30.
        val freeSpace = (hostHeight - textLayout.height).coerceAtLeast(0)
        val topOffset = if (applyStrokeVerticalGravity) {
            when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.CENTER_VERTICAL -> freeSpace / 2
                Gravity.BOTTOM -> freeSpace
                else -> 0
            }
        } else {
            0
        }
        var translateY = extendedPaddingTop.toFloat() + topOffset.toFloat()
        // For one centred line the glyph bounds, not the line box, are centred: host centre 50,
        // baseline 30 and bounds -20 to 4 give translateY 50 - 30 + 8 = 28, putting the glyphs
        // from 38 to 62.
        val shouldExactVerticalAlign = applyStrokeVerticalGravity &&
            (gravity and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL &&
            textLayout.lineCount == 1
        if (shouldExactVerticalAlign) {
            val lineText = textLayout.text.toString()
            val bounds = Rect()
            paint.getTextBounds(lineText, 0, lineText.length, bounds)
            if (!bounds.isEmpty) {
                val hostCenterY = extendedPaddingTop + hostHeight / 2f
                translateY = hostCenterY - textLayout.getLineBaseline(0) - (bounds.top + bounds.bottom) / 2f
            }
        }
        canvas.translate(compoundPaddingLeft.toFloat(), translateY)
        textLayout.draw(canvas)
        canvas.restoreToCount(savedCount)
    }

    final override fun onDraw(canvas: Canvas) {
        // The per-line gradient depends on the current layout, so it is rebuilt here, after layout
        // or text changes, rather than in those callbacks.
        if (gradientPerLine && needsGradientRefresh) {
            setShowGradient(showGradient)
            needsGradientRefresh = false
        }
        // Without a visible stroke the default TextView drawing is used.
        if (strokeWidth <= 0f || strokeColor == 0) {
            super.onDraw(canvas)
            return
        }
        // The fill state is saved first, because the stroke pass changes shader, style, width and
        // colour on the shared paint.
        val fillShader = paint.shader
        val fillStyle = paint.style
        val fillStrokeWidth = paint.strokeWidth
        val fillColor = currentTextColor

        // The stroke pass runs without the shader, so the outline uses strokeColor only, and the
        // fill pass drawn after it sits on top.
        paint.shader = null
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.color = strokeColor
        drawTextLayout(canvas)

        paint.style = Paint.Style.FILL
        paint.strokeWidth = fillStrokeWidth
        paint.shader = fillShader
        paint.color = fillColor
        drawTextLayout(canvas)

        // The paint is left as it was found, for later measuring and drawing.
        paint.style = fillStyle
        paint.strokeWidth = fillStrokeWidth
        paint.shader = fillShader
        paint.color = fillColor
    }

    /**
     * Subclasses cannot override this or the other final callbacks.
     */
    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (gradientPerLine) {
            needsGradientRefresh = true
        }
    }

    /**
     * Width and height feed the gradient end points, so the shader is rebuilt here directly.
     */
    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setShowGradient(showGradient)
    }

    final override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        needsGradientRefresh = true
    }
}
