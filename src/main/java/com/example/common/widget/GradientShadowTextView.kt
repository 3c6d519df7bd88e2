/*
 * Draws single-line text filled with a linear gradient and, when a shadow radius or radius ratio
 * is set in XML, a shadow beneath it. The constructor reads colours, stops, orientation and shadow
 * values from the styleable attributes and pads the colour list to at least two entries.
 * setShowGradient turns those into the shared shader field and the paint's shader. onSizeChanged
 * and setMarqueeText rebuild the shader because its end points come from the view's width, height,
 * text bounds and layout direction. onDraw then swaps the shader and shadow layer on the paint
 * between its two passes.
 */
package com.example.common.widget

import com.emicaluclator.loancalculations.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

/**
 * 可带阴影的渐变色 TextView
 *
 * 开启阴影时先带阴影、无渐变绘制一次文本，
 * 再关闭阴影、启用渐变绘制一次，使阴影与渐变同时显示。
 */
class GradientShadowTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : TextView(context, attrs, defStyleAttr, defStyleRes) {
    // 阴影相关
    private var shadowEnabled: Boolean = true
    private var shadowRadius: Float = 0f
    private var shadowDx: Float = 0f
    private var shadowDy: Float = 0f
    private var shadowColor: Int = 0
    private var shadowRadiusRatio: Float = -1f // 相对字号比例：>0 时按字号 * 比例解析
    private var shadowOffsetYRatio: Float = -1f // 相对字号比例(Y)：>=0 时按字号 * 比例解析

    // 渐变相关（支持两端 + 中间色）
    private var gradientOrientation: Int = 0 // 0: vertical, 1: horizontal（默认 0 = 垂直）
    /**
     * Holds the start, middle and end colours in that order, for whichever were set; after
     * construction it has at least two entries, and nothing else changes it.
     */
    private val colors: ArrayList<Int> = ArrayList()
    /**
     * Fraction where the start colour stops being solid; it must be above 0 for the five-stop
     * layout in setShowGradient to apply.
     */
    private var gradientStartStop: Float = 0f
    /**
     * Position of the middle colour in the five-stop layout; with the 0.5 default the middle
     * colour sits at the centre.
     */
    private var gradientEndStop: Float = 0.5f
    /**
     * Stays null until setShowGradient runs with the gradient on; onDraw assigns it to the paint
     * before each gradient pass.
     */
    private var shader: LinearGradient? = null
    /**
     * Last value passed to setShowGradient, reused when size or text changes rebuild the shader.
     */
    private var showGradient: Boolean = true
    // 渐变区域使用文本 bounds 而非控件整体高度
    private var useTextBounds: Boolean = false

    /**
     * 构造时从 attrs 读取参数。
     */
    init {
        if (attrs != null) {
            val styleable = R.styleable.shadowStyleable
            // The numeric indices read below are positions in this styleable array.
            val a = context.obtainStyledAttributes(attrs, styleable, defStyleAttr, 0)
            // 渐变颜色（起/中/止）
            val start = if (a.hasValue(11)) a.getColor(11, 0) else null
            val middle = if (a.hasValue(0)) a.getColor(0, 0) else null
            val end = if (a.hasValue(4)) a.getColor(4, 0) else null
            gradientOrientation = a.getInt(2, 0)
            shadowRadius = a.getFloat(9, 0f)
            shadowDx = a.getFloat(6, 0f)
            shadowDy = a.getFloat(7, 0f)
            shadowRadiusRatio = a.getFloat(10, -1f)
            shadowOffsetYRatio = a.getFloat(8, -1f)
            shadowColor = a.getColor(5, 0)
            useTextBounds = a.getBoolean(12, false)
            // Shadow drawing is on only when a positive fixed radius or a positive radius ratio
            // was given; without attrs the field keeps its default.
            shadowEnabled = (shadowRadius > 0f) || (shadowRadiusRatio > 0f)
            gradientStartStop = a.getFloat(3, 0f)
            gradientEndStop = a.getFloat(1, 0.5f)
            // Every value is copied into a local or a field before recycle, since the TypedArray
            // must not be read after it.
            a.recycle()
            // 收集颜色
            colors.clear()
            // null marks an unset attribute, so only the colours that were given are added, in
            // start, middle, end order.
            if (start != null) colors.add(start)
            if (middle != null) colors.add(middle)
            if (end != null) colors.add(end)
        }
        // 不足两色时用透明色补齐
        repeat(2 - colors.size) { colors.add(Color.parseColor("#00000000")) } // #00000000 透明色
        // 应用单行模式
        setSingleLine()
    }

    /**
     * 绘制逻辑：
     * 1) 若开启阴影，先关闭渐变(shader=null)，使用阴影画一次文本；
     * 2) 再恢复渐变(shader!=null)，无阴影绘制一次，从而覆盖显示渐变文本。
     */
    override fun onDraw(canvas: Canvas) {
        // The shadow pass runs with no shader, so the shadow is cast from the plain text colour;
        // the second pass draws the gradient glyphs over the first pass's glyphs.
        if (shadowEnabled) {
            // 1) 先画阴影文本
            val effRadius = if (shadowRadiusRatio > 0f) {
                (paint.textSize * shadowRadiusRatio)
            } else {
                shadowRadius
            }
            // A ratio of 0 or more overrides shadowDy: textSize 40 and ratio 0.1 give dy 4, and
            // the radius follows the same rule when its ratio is above 0. shadowDx is used as
            // read.
            val effDy = if (shadowOffsetYRatio >= 0f) (paint.textSize * shadowOffsetYRatio) else shadowDy
            paint.setShadowLayer(effRadius, shadowDx, effDy, shadowColor)
            paint.shader = null
            super.onDraw(canvas)
            // Clearing here keeps the shadow off the gradient pass and off later draws with the
            // same paint.
            paint.clearShadowLayer()
            // 2) 再画渐变文本（覆盖）
            paint.shader = shader
            super.onDraw(canvas)
        } else {
            // 直接画渐变文本
            paint.shader = shader
            super.onDraw(canvas)
        }
    }

    /**
     * 尺寸变化时重新构建渐变 Shader。
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The shader's end points depend on width and height, so it is rebuilt for the new size
        // with the current gradient setting.
        setShowGradient(showGradient)
    }

    /**
     * 设置跑马灯文本，并根据首个强方向字符设置布局方向与文本方向。
     */
    fun setMarqueeText(text: CharSequence?) {
        // 以首个强方向字符判断是否为 RTL 文本
        val isRtl = run {
            // Scans code points, skipping weak and neutral characters such as digits and spaces.
            // The first strong left-to-right character ends the scan as LTR, and the first
            // right-to-left or Arabic right-to-left character returns RTL. Null, empty or
            // all-neutral text counts as LTR.
            if (text.isNullOrEmpty()) return@run false
            var i = 0
            while (i < text.length) {
                val cp = Character.codePointAt(text, i)
                val dir = Character.getDirectionality(cp)
                if (dir == Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
                    break
                }
                if (dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT || dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                    return@run true
                }
                // charCount steps over both halves of a surrogate pair, so a supplementary
                // character is read as one code point.
                i += Character.charCount(cp)
            }
            false
        }
        // Direction is set before the shader rebuild, since a horizontal gradient reverses its
        // colours under RTL layout direction.
        layoutDirection = if (isRtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        textDirection = if (isRtl) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR
        setText(text ?: "")
        setShowGradient(showGradient)
        // Selection is on only for non-blank text; TextView scrolls a marquee only while selected
        // or focused.
        isSelected = !(text.isNullOrBlank())
    }

    /**
     * 应用渐变显示开关，并重新生成或清空线性渐变 Shader。
     */
    fun setShowGradient(showGradient: Boolean) {
        this.showGradient = showGradient
        // At most three colours are used, and since colors has at least two entries the list holds
        // two or three.
        var gradientColors = colors.take(3).toMutableList()
        var stops: FloatArray? = null
        var x0 = 0f
        var y0 = 0f
        var x1 = 0f
        var y1 = 0f
        // The five-stop layout needs three colours and 0 < start < end < 1 - start. Example: start
        // 0.2 and end 0.5 give stops 0, 0.2, 0.5, 0.8, 1, so the first colour is solid to 20%, the
        // middle colour sits at 50% and the last is solid from 80%. Otherwise stops stay null and
        // the colours are spread evenly.
        if (gradientColors.size == 3 && gradientStartStop > 0f && gradientEndStop > gradientStartStop && gradientEndStop < 1f - gradientStartStop) {
            gradientColors = mutableListOf(gradientColors[0], gradientColors[0], gradientColors[1], gradientColors[2], gradientColors[2])
            stops = floatArrayOf(0f, gradientStartStop, gradientEndStop, 1f - gradientStartStop, 1f)
        }

        // Both the field and the paint are cleared, because onDraw reassigns paint.shader from the
        // field on every pass.
        if (!this.showGradient) {
            shader = null
            paint.shader = null
            return
        }
        // Value 1 spans x from 0 to width at y 0; any other orientation value is treated as
        // vertical, with x fixed at 0 and y running from fromY to toY.
        when (gradientOrientation) {
            1 -> {
                x1 = width.toFloat()
                if (layoutDirection == LAYOUT_DIRECTION_RTL) {
                    gradientColors.reverse()
                }
            }
            else -> {
                var fromY = 0f
                var toY = height.toFloat()
                // 若启用文本基准，则用 Layout 的 baseline 与文本 bounds 构建渐变范围
                if (useTextBounds) {
                    val s = text
                    if (s.isNotEmpty()) {
                        val bounds = Rect()
                        paint.getTextBounds(s.toString(), 0, s.length, bounds)
                        // Without a layout the baseline falls back to the font ascent. bounds.top
                        // is negative above the baseline, so baseline 40 with bounds top -30 and
                        // bottom 8 gives a gradient from y 10 to y 48, matching the glyphs rather
                        // than the whole view.
                        val baseline = (layout?.getLineBaseline(0)?.toFloat()
                            ?: (-paint.fontMetrics.ascent))
                        fromY = baseline + bounds.top
                        toY = baseline + bounds.bottom
                    }
                }
                // 默认：垂直方向（y 从 fromY -> toY）
                y0 = fromY
                y1 = toY
            }
        }
        // CLAMP extends the first and last colours beyond the end points, for example above and
        // below the text bounds.
        shader = LinearGradient(x0, y0, x1, y1, gradientColors.toIntArray(), stops,Shader.TileMode.CLAMP)
        paint.shader = shader
    }
}
