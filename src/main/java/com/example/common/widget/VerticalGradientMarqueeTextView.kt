/*
 * Draws marquee text with a vertical gradient and an optional solid outline, on top of the
 * behavior of GradientMarqueeTextView. The gradient comes from overriding createGradient, using
 * color stops and, optionally, the first line's bounds read from XML. To draw the outline, onDraw
 * renders the text into a cached offscreen bitmap. It stamps that bitmap at eight offsets with a
 * paint that tints it to the outline color, and then draws the untinted bitmap on top. The cached
 * bitmap is dropped on size change or detach and rebuilt lazily on the next draw. Short centered
 * text is shifted so that its first line sits in the middle of the content area.
 */
package com.example.common.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Shader
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.math.MathUtils
import com.emicaluclator.loancalculations.R
import kotlin.math.sqrt

/**
 * 一款带竖向渐变效果、描边效果和跑马灯功能的文字部件
 * 支持通过自定义属性设置竖向渐变色以及描边效果
 * 继承自 GradientMarqueeTextView
 */
class VerticalGradientMarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : GradientMarqueeTextView(context, attrs, defStyleAttr, defStyleRes) {

    /** 渐变终点位置（竖向） */
    private var gradientStopEnd: Float =0.77273f

    /** 渐变起点位置（竖向） */
    private var gradientStopStart: Float =0.51534f

    /** 是否使用行边界（竖向） */
    private var useLineBounds: Boolean = false

    /** 描边相关字段 */
    private var outlineColor = Color.TRANSPARENT
    /**
     * Final outline width in pixels, the stroke dimension times the ratio attribute; 0 turns the
     * outline off.
     */
    private var outlineWidth = 0f
    /**
     * The setter redraws only when the value actually changes.
     */
    var strokeEnabled = true
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }
    /**
     * The explicit JVM name keeps this function from clashing with the setStrokeEnabled(Boolean)
     * setter generated for the property.
     */
    @JvmName("applyStrokeEnabled") fun setStrokeEnabled(enabled: Boolean) { strokeEnabled = enabled }
    @JvmName("applyShowGradient") fun setShowGradient(show: Boolean) { showGradient = show }

    private var bufferBitmap: Bitmap? = null
    private var bufferCanvas: Canvas? = null

    /**
     * Evaluated once during construction, after the superclass has applied XML attributes. Later
     * changes to gravity or alignment, such as those made by updateGravity, do not update it.
     */
    private val centered = textAlignment == TEXT_ALIGNMENT_CENTER || (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL

    /**
     * outlinePaint gets its tinting color filter in init, and only when an outline is configured;
     * fillPaint draws the text bitmap unchanged.
     */
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { isFilterBitmap = true }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { isFilterBitmap = true }

    init {
        // 可从 XML 读取竖向渐变属性
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerticalGradientMarqueeTextView, defStyleAttr, 0)
            val colorList = mutableListOf<Int>()

            gradientStopStart =
                MathUtils.clamp(
                    typedArray.getFloat(
                        6,
                        0.51534f
                    ), 0f, 1f)
            // The end stop is clamped to be no smaller than the start stop. For example, start 0.6
            // with end 0.4 gives end 0.6.
            gradientStopEnd =
                MathUtils.clamp(typedArray.getFloat(
                    5,
                    0.77273f
                ),gradientStopStart, 1f)
            useLineBounds = typedArray.getBoolean(4, false)

            // 颜色读取（起始色 -> 加入列表）
            if (typedArray.hasValue(10)) {
                // Colors are collected in the order index 10, 0, then 2, and only for attributes
                // actually present. This order is the top-to-bottom order of the gradient.
                colorList.add(typedArray.getColor(10, Color.WHITE))
            }
            // 中间色
            if (typedArray.hasValue(0)) {
                colorList.add(typedArray.getColor(0, Color.WHITE))
            }
            if (typedArray.hasValue(2)) {
                colorList.add(typedArray.getColor(2, Color.WHITE))
            }

            // 描边属性
            outlineColor = typedArray.getColor(7, Color.TRANSPARENT)
            val baseStroke = typedArray.getDimension(8, 0f)
            // A negative ratio becomes 0 and disables the outline. For example, a 2px stroke with
            // ratio 1.5 gives a 3px outline.
            val ratio = typedArray.getFloat(9, 1.0f).coerceAtLeast(0f)
            outlineWidth = baseStroke * ratio

            typedArray.recycle()

            if (outlineWidth > 0f && outlineColor != Color.TRANSPARENT) {
                // SRC_IN keeps each pixel's alpha but replaces its color with outlineColor, so
                // drawing the text bitmap through this paint yields a solid silhouette in the
                // outline color.
                outlinePaint.colorFilter = PorterDuffColorFilter(outlineColor, PorterDuff.Mode.SRC_IN)
            }

            // With fewer than two colors the gradient stays off, because a gradient needs at least
            // two stops.
            if (colorList.size >= 2) {
                setGradientColorInt(colorList)
                // 开启渐变模式
                showGradient = true
            }


        }
    }

    private fun releaseBuffers() {
            // The bitmap is detached from its canvas before it is recycled, so the canvas never
            // holds a recycled bitmap.
            bufferCanvas?.setBitmap(null)
          bufferCanvas = null
        bufferBitmap?.recycle()
        bufferBitmap = null
    }

    override fun onDetachedFromWindow() {
        releaseBuffers()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new size invalidates the cached bitmap; onDraw allocates one that matches the new
        // size.
        if (w != oldw || h != oldh) releaseBuffers()
    }

    /**
     * The stops array has to be null or the same length as colors. Two colors map to [start, end],
     * three to [0, start, end], and any other count gets null, which spaces the colors evenly.
     * With three colors and the defaults, the first color is pure at 0, the second at about 0.515,
     * the third at about 0.773, and CLAMP extends the end colors.
     */
    override fun createGradient(degrees: Float, colors: IntArray, isTb: Boolean): LinearGradient {


        // 1. 处理颜色分布（stops）
        val stops = when (colors.size) {
            2 -> floatArrayOf(
                gradientStopStart,
                gradientStopEnd
            )

            3 -> floatArrayOf(
                0.0f,
                gradientStopStart,
                gradientStopEnd
            )

            else -> null
        }

        // 2. 获取首行边界
        val layout = layout
        // With line bounds on, the gradient spans only the first text line, for example y 4 to 40.
        // Otherwise it spans 0 to the view height.
        val hasLine = useLineBounds && layout != null && layout.lineCount > 0

        // 3. 计算渐变范围（竖向渐变）
        val top = if (hasLine) layout!!.getLineTop(0).toFloat() else 0f
        val bottom = if (hasLine) layout!!.getLineBottom(0).toFloat() else height.toFloat()

        // 4. 创建垂直渐变（x0 = x1,只改变y坐标）
        return LinearGradient(
            0f, top,            // 起点 (x0, y0)
            0f, bottom,         // 终点 (x1, y1)
            colors,
            stops,
            Shader.TileMode.CLAMP
        )

    }

    /**
     * Returns how far to shift a centered first line so it sits in the middle of the content
     * width. For example, a content width of 200 with the line from 20 to 100 gives 100 − 60 = 40.
     * Text wider than the content, with 0.5px tolerance, is not shifted.
     */
    private fun getShortTextCenterOffset(): Float {
        if (!centered) return 0f
        val l = layout ?: return 0f
        if (l.lineCount == 0) return 0f

        val contentWidth = (width - compoundPaddingLeft - compoundPaddingRight).toFloat().coerceAtLeast(0f)
        val lineLeft = l.getLineLeft(0)
        val lineRight = l.getLineRight(0)
        val lineWidth = lineRight - lineLeft

        if (lineWidth <= 0f || lineWidth > contentWidth + 0.5f) return 0f

        val desiredCenter = contentWidth / 2f
        val actualCenter = (lineLeft + lineRight) / 2f
        return desiredCenter - actualCenter
    }

    private fun drawTextWithOffset(canvas: Canvas) {
        val offset = getShortTextCenterOffset()
        if (offset == 0f) {
            super.onDraw(canvas)
            return
        }
        // Restoring in finally keeps the translation from leaking into later drawing even if
        // super.onDraw throws.
        val saved = canvas.save()
        try {
            canvas.translate(offset, 0f)
            super.onDraw(canvas)
        } finally {
            canvas.restoreToCount(saved)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Without an enabled, visible outline, or at zero size, text is drawn directly with no
        // offscreen pass.
        if (!strokeEnabled || outlineWidth <= 0f || outlineColor == Color.TRANSPARENT || width <= 0 || height <= 0) {
            drawTextWithOffset(canvas)
            return
        }

        var buffer = bufferBitmap
        // The bitmap is rebuilt only when it is missing, recycled or of the wrong size, so steady
        // redraws reuse it.
        if (buffer == null || buffer.width != width || buffer.height != height || buffer.isRecycled) {
            releaseBuffers()
            // If allocation throws, the result is null and drawing falls back to the plain path
            // below.
            val newLayer = runCatching {
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                    // Matching the display density keeps drawBitmap from scaling the buffer when
                    // it is drawn back.
                    it.density = resources.displayMetrics.densityDpi
                    bufferBitmap = it
                    bufferCanvas = Canvas(it)
                }
            }.getOrNull()
            buffer = newLayer
        }

        val offscreen = buffer
        val offscreenCanvas = bufferCanvas
        if (offscreen == null || offscreenCanvas == null) {
            drawTextWithOffset(canvas)
            return
        }

        // The reused bitmap is cleared first so the previous frame's text does not show through.
        offscreen.eraseColor(Color.TRANSPARENT)
        drawTextWithOffset(offscreenCanvas)

        // Diagonal copies are offset by outlineWidth/√2 on each axis, so they lie at the same
        // distance as the straight copies. For example, 3px gives about 2.12px.
        val square = (outlineWidth / sqrt(2.0).toFloat())
        canvas.drawBitmap(offscreen, -outlineWidth, 0f, outlinePaint)
        canvas.drawBitmap(offscreen,  outlineWidth, 0f, outlinePaint)
        canvas.drawBitmap(offscreen,  0f, -outlineWidth, outlinePaint)
        canvas.drawBitmap(offscreen,  0f,  outlineWidth, outlinePaint)
        canvas.drawBitmap(offscreen, -square, -square, outlinePaint)
        canvas.drawBitmap(offscreen,  square, -square, outlinePaint)
        canvas.drawBitmap(offscreen, -square,  square, outlinePaint)
        canvas.drawBitmap(offscreen,  square,  square, outlinePaint)

        // The normal text is drawn last, over the eight tinted copies, so only the outline ring
        // stays visible around it.
        canvas.drawBitmap(offscreen, 0f, 0f, fillPaint)
    }

    override fun updateGravity(isRTL: Boolean) {
        textDirection = if (isRTL)  View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR
        if (textAlignment != View.TEXT_ALIGNMENT_GRAVITY) textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        // The vertical gravity bits are kept, and the horizontal bits become START or END. For
        // example, CENTER with isRTL false becomes START | CENTER_VERTICAL.
        val newGravity = (if (isRTL) Gravity.END else Gravity.START) or (gravity and Gravity.VERTICAL_GRAVITY_MASK)
        if (gravity != newGravity) gravity = newGravity
    }
}
