/*
 * Draws text in up to three layered passes: a shadow pass with no shader, an outline pass that
 * strokes the text layout directly, and a fill pass that uses a LinearGradient shader. Styled
 * attributes set the colors, direction, stop positions, outline and shadow once, at construction.
 * updateShader computes the gradient line from an angle, from a horizontal orientation or from the
 * text's vertical extent, and buildGradient turns that line into a shader, reversing the colors
 * for right-to-left horizontal layouts. The shader is rebuilt on size change, on layout change
 * when fitting to text, and from the color and visibility setters. After a text change it is
 * rebuilt lazily in onDraw, but only when both the fit and the text-update flags are on.
 */
package com.example.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import com.emicaluclator.loancalculations.R

open class GradientShadowTV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Last shader built by updateShader; null when the gradient is off or fewer than two colors
     * exist.
     */
    private var gradient: LinearGradient? = null

    private var showGradient = true

    /**
     * Set by onTextChanged and consumed by onDraw, so several text edits cost a single shader
     * rebuild at the next draw.
     */
    private var needsGradientUpdate = true

    private var gradientColors: IntArray = intArrayOf()
    /**
     * Reverse of gradientColors, kept in step by setGradientColors and used for horizontal
     * gradients in RTL layout.
     */
    private var reversedGradientColors: IntArray = intArrayOf()

    // ---------------- Attr ----------------
    private var orientation = 0
    /**
     * When non-null, this overrides orientation and fitToText in updateShader.
     */
    private var angle: Float? = null
    private var fitToText = false
    private var updateOnTextChange = false

    /**
     * Optional stop fractions, each clamped to 0..1 when read. buildGradient uses them only when
     * start and end are both set.
     */
    private var gradientStart: Float? = null
    private var gradientMid: Float? = null
    private var gradientEnd: Float? = null

    private var outlineColor = 0
    private var outlineWidth = 0f

    private var shadowRadius = 0f
    private var shadowDx = 0f
    private var shadowDy = 0f
    private var shadowColor = 0

    /**
     * True only when a positive radius and a non-transparent color were both given; otherwise the
     * shadow pass is skipped.
     */
    private var hasShadow = false

    // ---------------- Init ----------------
    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.gradientShadowText, defStyleAttr, 0)

            orientation = ta.getInt(1, 0)

            if (ta.hasValue(5))
                angle = ta.getFloat(5, 0f)

            fitToText = ta.getBoolean(4, false)
            updateOnTextChange = ta.getBoolean(9, false)

            if (ta.hasValue(8))
                gradientStart = ta.getFloat(8, 0f).coerceIn(0f, 1f)

            if (ta.hasValue(6))
                gradientMid = ta.getFloat(6, 0.5f).coerceIn(0f, 1f)

            if (ta.hasValue(7))
                gradientEnd = ta.getFloat(7, 1f).coerceIn(0f, 1f)

            // Up to four colors are appended in a fixed attribute order, each only when present,
            // so the color count equals the number of color attributes set.
            val colors = mutableListOf<Int>()
            if (ta.hasValue(14))
                colors.add(ta.getColor(14, Color.WHITE))

            if (ta.hasValue(0))
                colors.add(ta.getColor(0, Color.WHITE))

            if (ta.hasValue(2))
                colors.add(ta.getColor(2, Color.WHITE))

            if (ta.hasValue(3))
                colors.add(ta.getColor(3, Color.WHITE))

            setGradientColors(colors.toIntArray())

            outlineColor = ta.getColor(15, Color.TRANSPARENT)
            outlineWidth = ta.getDimension(16, 0f)

            shadowRadius = ta.getDimension(13, 0f)
            shadowDx = ta.getDimension(11, 0f)
            shadowDy = ta.getDimension(12, 0f)
            shadowColor = ta.getColor(10, Color.TRANSPARENT)

            hasShadow = shadowRadius > 0 && shadowColor != Color.TRANSPARENT


            ta.recycle()
        }

        // 未设置 maxLines 时默认单行
        if (maxLines == Int.MAX_VALUE) {
            maxLines = 1
        }

    }
    /**
     * Stores the array as given and builds its reverse, so A, B, C gives C, B, A. An empty array
     * is reused for both fields.
     */
    private fun setGradientColors(colors: IntArray) {
        gradientColors = colors
        reversedGradientColors = if (colors.isNotEmpty()) {
            IntArray(colors.size).also { i ->
                for (idx in colors.indices) i[colors.size - 1 - idx] = colors[idx]
            }
        } else colors
    }

    /**
     * Every branch ends with paint.shader set, so callers only need to invalidate afterwards.
     */
    private fun updateShader() {
        if (!showGradient || gradientColors.size < 2) {
            gradient = null
            paint.shader = null
            return
        }

        val x0 = 0f
        var y0 = 0f
        var x1 = 0f
        var y1 = 0f

        // The gradient line passes through the center of the content box along the direction (sin,
        // -cos), and its half-length equals half the box's projection onto that direction. Angle 0
        // gives dx 0 and dy -h/2, so colors run bottom to top; angle 90 gives dx w/2 and dy 0, so
        // colors run left to right.
        if (angle != null) {
            val rad = Math.toRadians(angle!!.toDouble())
            val cos = cos(rad).toFloat()
            val sin = sin(rad).toFloat()

            val w = (width - compoundPaddingLeft - compoundPaddingRight).toFloat()
            val h = (height - compoundPaddingTop - compoundPaddingBottom).toFloat()

            val length = (abs(w * sin) + abs(h * cos)) / 2f
            val cx = w / 2f + compoundPaddingLeft
            val cy = h / 2f + compoundPaddingTop

            val dx = sin * length
            val dy = -cos * length

            y0 = cy - dy
            x1 = cx + dx
            y1 = cy + dy
            val x0a = cx - dx
            gradient = buildGradient(x0a, y0, x1, y1)
            paint.shader = gradient
            return
        }

        // Orientation 1 spans the full view width horizontally; any other value gives a vertical
        // gradient.
        if (orientation == 1) {
            x1 = width.toFloat()
        } else {
            val textLayout = layout
            // Fit-to-text measures all the text as one run and places the range relative to the
            // first line's baseline. A baseline of 40 with bounds top -30 and bottom 8 gives y0 10
            // and y1 48. Empty text leaves the bounds empty, so the gradient covers the layout
            // height.
            if (fitToText && textLayout != null) {
                val text = textLayout.text.toString()
                val bounds = Rect()
                if (text.isNotEmpty()) {
                    paint.getTextBounds(text, 0, text.length, bounds)
                }
                val baselineTop = textLayout.getLineBaseline(0).toFloat()
                if (!bounds.isEmpty) {
                    y0 = baselineTop + bounds.top
                    y1 = baselineTop + bounds.bottom
                } else {
                    y1 = textLayout.height.toFloat()
                }
            } else {
                y1 = height.toFloat()
            }
        }

        gradient = buildGradient(x0, y0, x1, y1)
        paint.shader = gradient

    }



    // ---------------- Draw ----------------
    final override fun onDraw(canvas: Canvas) {
        // 检查是否需要更新渐变（当 updateOnTextChange 为 true 时延迟更新）
        if (updateOnTextChange && fitToText && needsGradientUpdate) {
            // Runs the rebuild requested by onTextChanged, once, at the next draw.
            updateShader()
            needsGradientUpdate = false
        }

        // Paint state is saved first so every pass can change it and the end of the method can put
        // it back.
        val originalShader = paint.shader
        val originalStyle = paint.style
        val originalStrokeWidth = paint.strokeWidth
        val originalColor = paint.color

        // ================= 1. 阴影 =================
        if (hasShadow) {
            // The shader is cleared so the shadow is cast from the plain text color. The shadow
            // layer is then removed so later passes draw without it.
            paint.shader = null
            paint.setShadowLayer(
                shadowRadius,
                shadowDx,
                shadowDy,
                shadowColor
            )
            super.onDraw(canvas)
            paint.clearShadowLayer()
        }

        // ================= 2. 描边 =================
        if (outlineWidth > 0 && outlineColor != Color.TRANSPARENT) {
            paint.shader = null
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = outlineWidth
            paint.color = outlineColor


            // The outline strokes the layout directly instead of calling super.onDraw, so padding
            // and vertical gravity are applied by hand. With 100px available and a 40px layout,
            // center gives an offset of 30 and bottom gives 60; scroll offsets are subtracted the
            // same way.
            if (layout != null) {
                val availableHeight = height - compoundPaddingTop - compoundPaddingBottom
                var offsetY = 0
                if (layout.height < availableHeight) {
                    val verticalGravity = gravity and Gravity.VERTICAL_GRAVITY_MASK
                    offsetY = when (verticalGravity) {
                        Gravity.CENTER_VERTICAL -> (availableHeight - layout.height) / 2
                        Gravity.BOTTOM -> availableHeight - layout.height
                        else -> 0
                    }
                }

                val save = canvas.save()
                canvas.translate(
                    (compoundPaddingLeft - scrollX).toFloat(),
                    (compoundPaddingTop + offsetY - scrollY).toFloat()
                )
                layout.draw(canvas)
                canvas.restoreToCount(save)
            }
        }

        // ================= 3. 渐变填充 =================

        if (showGradient && gradientColors.size >= 2) {
            // 使用已创建的渐变，没有则用原着色器
            paint.style = Paint.Style.FILL
            // Falls back to the shader that was present before drawing when no gradient has been
            // built yet.
            paint.shader = gradient ?: originalShader
            paint.color = originalColor
            super.onDraw(canvas)
        } else if (gradientColors.size >= 2) {
            // 有渐变颜色但暂停，清除着色器
            paint.style = Paint.Style.FILL
            // The gradient is switched off, so the fill uses the plain text color.
            paint.shader = null
            paint.color = originalColor
            super.onDraw(canvas)
        } else {
            // 无渐变颜色，清除着色器
            paint.style = Paint.Style.FILL
            paint.shader = null
            paint.color = originalColor
            super.onDraw(canvas)
        }

        // ================= 4. 还原 Paint =================
        paint.style = originalStyle
        // Restores the saved paint values, so the next draw starts from the same state.
        paint.strokeWidth = originalStrokeWidth
        paint.shader = originalShader
        paint.color = originalColor
    }

    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Text bounds depend on the layout, so fit-to-text gradients are rebuilt whenever the
        // layout bounds change.
        if (changed && fitToText) updateShader()
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Width and height feed every gradient mode, so each size change rebuilds the shader.
        updateShader()
    }

    final override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        lengthBefore: Int,
        lengthAfter: Int
    ) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (updateOnTextChange && fitToText) {
            // Only marks the shader stale; onDraw does the rebuild.
            needsGradientUpdate = true
        }
    }

    fun setShowGradient(show: Boolean) {
        // Hiding drops both the stored gradient and the paint shader; showing rebuilds them from
        // the current colors and size.
        showGradient = show
        if (show) {
            updateShader()
        } else {
            paint.shader = null
            gradient = null
        }
        invalidate()
    }

    fun setGradientColor(colors: List<String>) {
        // Color.parseColor throws IllegalArgumentException on an unrecognized string, before the
        // stored colors change.
        setGradientColors(colors.map { Color.parseColor(it) }.toIntArray())
        updateShader()
        invalidate()
    }

    fun setGradientColor(colors: IntArray) {
        // Copied so that later changes to the caller's array do not alter the stored colors.
        setGradientColors(colors.copyOf())
        updateShader()
        invalidate()
    }
    private fun buildGradient(
        x0: Float, y0: Float,
        x1: Float, y1: Float
    ): LinearGradient {

        // Reversed colors apply only to angle-free horizontal gradients in RTL, which puts the
        // first color on the right.
        val finalColors =
            if (angle == null && orientation == 1 &&
                layoutDirection == View.LAYOUT_DIRECTION_RTL)
                reversedGradientColors
            else gradientColors

        // Stops are used only when start and end are both set and start is not above end. With 0.2
        // and 0.8, two colors give [0.2, 0.8]. Three colors take a middle of 0.5 by default, and a
        // middle of 0.9 is clamped to 0.8. Any other color count gives null, which spaces the
        // colors evenly.
        val positions = run {
            val s = gradientStart ?: return@run null
            val e = gradientEnd ?: return@run null
            if (s > e) return@run null

            when (finalColors.size) {
                2 -> floatArrayOf(s, e)
                3 -> {
                    val m = gradientMid ?: ((s + e) / 2f)
                    floatArrayOf(s, m.coerceIn(s, e), e)
                }
                else -> null
            }
        }

        // CLAMP extends the edge colors beyond the ends of the gradient line and outside the stop
        // range.
        return LinearGradient(
            x0, y0, x1, y1,
            finalColors,
            positions,
            Shader.TileMode.CLAMP
        )
    }

}
