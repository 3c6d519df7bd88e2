/*
 * Shows single-line text that scrolls as a marquee, optionally filled with a top-to-bottom
 * gradient of two or three colors and outlined with a stroke. Colors arrive as strings through
 * setGradientColor and become a shader in updateGradient once the view has a height.
 * setShowGradient, which setActivated also calls, switches that shader on or off. onSizeChanged
 * and onTextChanged re-pick gravity so that short text is centered. When a stroke is configured,
 * onDraw draws the text twice: outline first, then the normal fill.
 */
package com.example.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import com.emicaluclator.loancalculations.R

class GradientMarqueeVerticalTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Parsed colors, at most three, padded by setGradientColor to at least two; read only by
     * updateGradient.
     */
    private val gradientColors = mutableListOf<Int>()

    /** 渐变是否激活 */
    private var showGradient: Boolean = true

    /**
     * Always reporting focus, together with isSelected in init, lets the marquee keep scrolling
     * whatever view actually holds focus.
     */
    override fun isFocused(): Boolean {
        return true
    }

    private var strokeColor: Int = Color.TRANSPARENT
    private var strokeWidth: Float = 0f

    init {
        attrs?.let {
            val ta = context.obtainStyledAttributes(
                it,
                R.styleable.gradientMarqueeText, defStyleAttr, 0
            )
            // Indices 7 and 8 are positions in R.styleable.gradientMarqueeText. A default of 0
            // (transparent) or 0f leaves the stroke pass off.
            strokeColor = ta.getColor(
                7,
                0
            )
            strokeWidth = ta.getDimension(
                8,
                0f
            )
            ta.recycle()
        }

        // 关键：开启跑马灯
        setSingleLine(true)
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // -1 repeats the marquee without end.
        marqueeRepeatLimit = -1
        // TextView only runs a marquee while the view is selected or focused.
        isSelected = true
    }

    /** 切换渐变显示 */
    fun setShowGradient(show: Boolean) {
        // Disabling clears the shader at once. Enabling waits for a measured height, since the
        // gradient spans the view height; with height 0 the shader is built later by
        // onSizeChanged.
        showGradient = show
        if (!show) {
            paint.shader = null
            invalidate()
            return
        }
        if (height > 0) {
            updateGradient()
        }
    }

    /** 根据文字内容长度自动调整重力 */
    private fun updateGravity() {
        // Compares the measured width of the whole text with the content width. Text 120px wide in
        // a 200px content box is centered; text 300px wide aligns to the start edge, or the end
        // edge in RTL, and the text direction is set to match.
        val textWidth = paint.measureText(text.toString())
        val viewWidth = width - paddingLeft - paddingRight
        val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL

        gravity = if (textWidth <= viewWidth) {
            // 文字短，居中
            Gravity.CENTER
        } else {
            if (isRtl) {
                textDirection = View.TEXT_DIRECTION_RTL
                Gravity.END or Gravity.CENTER_VERTICAL
            } else {
                textDirection = View.TEXT_DIRECTION_LTR
                Gravity.START or Gravity.CENTER_VERTICAL
            }
        }
    }

    /**
     * 更新渐变
     */
    private fun updateGradient() {
        // Only the first three colors are used. With fewer than two colors, or before layout, the
        // shader is removed and the text falls back to its plain color. Positions are null, so the
        // colors are spaced evenly from y 0 to the full view height, padding included.
        val colors = gradientColors.take(3)
        if (colors.size >= 2 && height > 0) {
            paint.shader =
                LinearGradient(
                    0f,
                    0f,
                    0f,
                    height.toFloat(),
                    colors.toIntArray(),
                    null,
                    Shader.TileMode.CLAMP,
                )
        } else {
            paint.shader = null
        }
        invalidate()
    }


    /**
     * When both stroke width and stroke color are set, the text is drawn twice: a stroke pass,
     * then a fill pass with the saved shader, width and color. Because the fill comes second, it
     * covers the inner half of the stroke.
     */
    override fun onDraw(canvas: Canvas) {
        // 1. 如果没有描边，直接绘制正常文字
        if (strokeWidth <= 0 || strokeColor == Color.TRANSPARENT) {
            super.onDraw(canvas)
            return
        }

        // 2. 保存当前画笔状态
        val oldShader = paint.shader
        val oldStyle = paint.style
        val oldStrokeWidth = paint.strokeWidth
        val oldColor = paint.color

        // 3. 先画描边
        // TextView.onDraw resets the paint color to the text color, so the stroke color is
        // supplied through a solid shader instead.
        paint.shader = LinearGradient(0f, 0f, 0f, 1f, strokeColor, strokeColor, Shader.TileMode.CLAMP)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.color = strokeColor
        super.onDraw(canvas)

        // 4. 再画填充
        paint.style = Paint.Style.FILL
        paint.strokeWidth = oldStrokeWidth
        paint.shader = oldShader
        paint.color = oldColor
        super.onDraw(canvas)

        // 5. 恢复画笔
        paint.style = oldStyle
        paint.strokeWidth = oldStrokeWidth
        paint.shader = oldShader
        paint.color = oldColor
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateGravity() // 调整文字对齐

        if (showGradient) {//渐变层样式
            // Only the first change from zero height builds the gradient; later size changes keep
            // the existing shader.
            if (oldh == 0 && h > 0 && gradientColors.size >= 2) {
                updateGradient()
            }
        }


    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, after: Int) {
        super.onTextChanged(text, start, before, after)
        // Only alignment is recomputed here, because the text width may now fit or overflow the
        // view.
        updateGravity() // 文字变化时更新对齐
        // 注意：文字内容变化不重建渐变，只在尺寸改变或颜色变化时重建
    }


    override fun setActivated(activated: Boolean) {
        // Activation state doubles as the gradient switch: activated shows the gradient,
        // deactivated clears it, before the normal state change runs.
        setShowGradient(activated)
        super.setActivated(activated)

    }

    /** 设置渐变颜色（最多3色） */
    fun setGradientColor(colors: List<String>) {
        // Each non-null entry is parsed with Color.parseColor, which throws
        // IllegalArgumentException on an unrecognized string and leaves the list partly filled.
        // Entries beyond the third are ignored.
        gradientColors.clear()
        val c1 = colors.getOrNull(0)
        val c2 = colors.getOrNull(1)
        val c3 = colors.getOrNull(2)
        c1?.let { gradientColors.add(Color.parseColor(it)) }
        c2?.let { gradientColors.add(Color.parseColor(it)) }
        c3?.let { gradientColors.add(Color.parseColor(it)) }

        // 补齐渐变颜色，最少2色，最多3色
        while (gradientColors.size < 2) {
            gradientColors.add(Color.parseColor("#00000000"))
        }

        // 如果视图已经有尺寸并且showGradient，立即应用渐变
        if (showGradient && height > 0) {
            updateGradient()
        }
    }
}
