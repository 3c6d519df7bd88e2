/*
 * Draws a horizontal, pill-shaped progress bar as a custom View, in one of two looks chosen by
 * luckyBoxStyle. Setting progress or switching the style invalidates the view. onDraw then
 * rebuilds the picture each frame from width, height, progress and max: a track, a left-aligned
 * fill sized to the progress fraction, a translucent highlight, an optional tiled shine, and a
 * border. The default look gets its track and border gradients in onSizeChanged, so those shaders
 * follow the current size. The lucky-box look uses lazily decoded bitmaps and builds its fill
 * gradient on every frame. Rects, a clip path and paints are fields reused across draws.
 */
package com.lantaren.widgets.progressBar.gift

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.toColorInt
import androidx.core.graphics.withClip
import com.emicaluclator.loancalculations.R
import com.example.common.utils.DisplayUtils

class GiftProgressBar
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /** 当前进度（0~max） */
    var progress: Int = 0
        set(value) {
            // Values outside 0..max are clamped against max as it is at the time of the set, e.g.
            // with max 100, setting 150 stores 100 and setting -5 stores 0.
            field = value.coerceIn(0, max)
            invalidate()
        }

    /** 最大进度 */
    var max: Int = 100

    /** 幸运箱样式，默认 false */
    var luckyBoxStyle: Boolean = false
        set(value) {
            // Skips the redraw when the style does not change.
            if (field == value) return
            field = value
            invalidate()
        }

    private val luckyFillColors = intArrayOf(
        Color.parseColor("#5D1BE1"),
        Color.parseColor("#8E3DFF"),
        Color.parseColor("#FFCDA6"),
        Color.WHITE
    )
    // Stops for luckyFillColors are fractions of the fill width, because onDraw rebuilds the
    // gradient from 0 to the current fill width.
    private val luckyFillPositions = floatArrayOf(0f, 0.4245f, 0.90664f, 1f)

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    private val luckyTrackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#260046")
    }

    private val luckyFillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // Decoded on first access while drawing; a null result makes onDraw fall back to a solid
    // rounded track drawn with luckyTrackPaint.
    private val luckyBoxTrackBitmap: Bitmap? by lazy {
        BitmapFactory.decodeResource(resources, R.mipmap.lantaren_lucky_box_progress_track)
    }

    private val luckyBoxShineBitmap: Bitmap? by lazy {
        BitmapFactory.decodeResource(resources, R.mipmap.lantaren_lucky_box_progress_shine)
    }

    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#4DFAE4FF")
    }

    private val stripePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
        alpha = 38
    }

    private val luckyBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density * 0.5f
        color = Color.parseColor("#FFF5E2")
    }

    private val clipPath = android.graphics.Path()
    private val highlightRect = RectF()

    // 高光贴图横向平铺，缩放到 87dp x 9dp
    private val luckyBoxStripeShader: BitmapShader? by lazy {
        // Without the shine bitmap there is no shader, and both styles skip the stripe layer.
        val bitmap = luckyBoxShineBitmap ?: return@lazy null
        BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP).apply {
            val matrix = Matrix()
            // Scales one bitmap tile to 87dp by 9dp in pixels, e.g. at density 3 a 100px-wide
            // bitmap gets an x scale of 261/100 = 2.61. REPEAT tiles it horizontally, while CLAMP
            // extends the edge pixels vertically.
            matrix.setScale(
                resources.displayMetrics.density * 87f / bitmap.width,
                resources.displayMetrics.density * 9f / bitmap.height
            )
            setLocalMatrix(matrix)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Both gradients depend on the view size, so they are recreated here: the track shades top
        // to bottom over h, and the border shades left to right over w.
        trackPaint.shader = LinearGradient(
            0f, 0f,
            0f, h.toFloat(),
            trackStartColor,
            trackEndColor,
            Shader.TileMode.CLAMP
        )
        // 边框：从左到右渐变
        borderPaint.shader = LinearGradient(
            0f, 0f, w.toFloat(), 0f,
            borderStartColor, borderEndColor,
            Shader.TileMode.CLAMP
        )
    }

    // 画笔 & 样式
    //轨道
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val trackStartColor = "#CC0C0B0B".toColorInt()// alpha 0.8
    private val trackEndColor = "#990C0B0B".toColorInt()// alpha 0.6

    //进度
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    // 职转色：橙 → 橙黄→ 橙粉 → 橙白
    private val fillColors = intArrayOf(
        "#F5C35F".toColorInt(),
        "#FFD175".toColorInt(),
        "#FF9782".toColorInt(),
        "#FEE1CA".toColorInt()
    )
    private val fillPositions = floatArrayOf(0f, 0.5f, 0.75f, 1f)

    //边框
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density * 0.5f  // 0.5dp
    }
    private val borderStartColor = "#FFF5E2".toColorInt()
    private val borderEndColor = "#FFB625".toColorInt()

    // Reusable rects to avoid per-frame allocs
    private val trackRect = RectF()
    private val progressRect = RectF()
    private val borderRect = RectF()

    init {
        // 最小高度 8dp
        minimumHeight = DisplayUtils.dpToPx(context, 8f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 准备布局信息
        val w = width.toFloat()
        val h = height.toFloat()
        // A radius of half the height turns both ends into semicircles.
        val radius = h / 2f             // 完全圆角的半径

        if (luckyBoxStyle) {
            // A view with no width or height draws nothing in the lucky-box style.
            if (w <= 0f || h <= 0f) return

            // 1) 轨道（幸运箱版本用轨道贴图）
            trackRect.set(0f, 0f, w, h)
            // Clipping to the rounded track keeps the square-cornered bitmap and every fill layer
            // inside the pill shape.
            clipPath.reset()
            clipPath.addRoundRect(trackRect, radius, radius, android.graphics.Path.Direction.CW)

            canvas.withClip(clipPath) {
                val drawnTrack = luckyBoxTrackBitmap?.let {
                    drawBitmap(it, null, trackRect, bitmapPaint)
                    true
                } ?: false
                if (!drawnTrack) {
                    drawRoundRect(trackRect, radius, radius, luckyTrackPaint)
                }

                // 2) 进度（紫色渐变 + 白色高光）
                if (progress > 0) {
                    // Int times Float gives a float width, e.g. w 200, max 100, progress 1 gives
                    // 2, which is raised to the 5% floor of 10; any result above w is capped at w.
                    var progressW = progress * w / max
                    val minW = w * 0.05f
                    if (progressW < minW) progressW = minW
                    if (progressW > w) progressW = w

                    progressRect.set(0f, 0f, progressW, h)
                    // A new gradient is built each frame so the whole colour range always spans
                    // the filled part, whatever its width.
                    luckyFillPaint.shader = LinearGradient(
                        0f, 0f, progressW, 0f,
                        luckyFillColors,
                        luckyFillPositions,
                        Shader.TileMode.CLAMP
                    )
                    drawRoundRect(progressRect, radius, radius, luckyFillPaint)

                    val highlightPad = resources.displayMetrics.density * 2f
                    // The right edge is kept at least highlightPad so the rect never inverts, e.g.
                    // at density 3 the pad is 6, and a fill of 10 gives a right edge of max(4, 6)
                    // = 6, an empty highlight. The highlight covers the top 62.5% of the bar's
                    // height.
                    highlightRect.set(
                        highlightPad,
                        0f,
                        (progressW - highlightPad).coerceAtLeast(highlightPad),
                        h * 0.625f
                    )
                    drawRoundRect(highlightRect, radius, radius, highlightPaint)

                    // Drawing into progressRect limits the stripe tiles to the filled part; the
                    // tiles stay anchored at the view's left edge.
                    luckyBoxStripeShader?.let { shader ->
                        stripePaint.shader = shader
                        drawRoundRect(progressRect, radius, radius, stripePaint)
                    }
                }
            }

            // 3) 边框
            val strokeHalf = luckyBorderPaint.strokeWidth / 2f
            // Insetting by half the stroke width keeps the whole stroke inside the view bounds
            // instead of cutting half of it off at the edges.
            borderRect.set(strokeHalf, strokeHalf, w - strokeHalf, h - strokeHalf)
            canvas.drawRoundRect(borderRect, radius, radius, luckyBorderPaint)
            // Returning here keeps the default-style drawing below from painting over the
            // lucky-box result.
            return
        }

        // 1) 画整圈底层（垂直半透明渐变）
        trackRect.set(0f, 0f, w, h)
        canvas.drawRoundRect(
            trackRect,
            radius, radius,
            trackPaint
        )

        // 2) 画进度色块（橙色渐变）
        if (progress > 0) {
            // Float division avoids integer truncation, e.g. progress 30 of 100 on a 200px bar
            // gives 60px.
            val frac = progress / max.toFloat()
            var progressW = w * frac

            // 进度过短时至少显示 5% 宽度
            val minWidth = w * 0.05f // 最小区域
            // Applies the same 5% floor as the lucky-box style, but unlike that branch it does not
            // cap the width at w.
            if (progressW > 0 && progressW < minWidth) {
                progressW = maxOf(progressW, minWidth)
            }

            if (progressW > 0) {
                progressRect.set(0f, 0f, progressW, h)
                val fillShader =
                    LinearGradient(
                        0f, 0f,
                        progressW, 0f,
                        fillColors,
                        fillPositions,
                        Shader.TileMode.CLAMP
                    )
                fillPaint.shader = fillShader
                canvas.drawRoundRect(progressRect, radius, radius, fillPaint)

                // 进度条本身亮化：叠一层白色半透明高光
                val highlightPad = resources.displayMetrics.density * 2f
                highlightRect.set(
                    highlightPad,
                    0f,
                    (progressW - highlightPad).coerceAtLeast(highlightPad),
                    h * 0.625f
                )
                canvas.drawRoundRect(highlightRect, radius, radius, highlightPaint)

                // The default style also overlays the shared stripe shader on the fill when the
                // shine bitmap has decoded.
                luckyBoxStripeShader?.let {
                    stripePaint.shader = it
                    canvas.drawRoundRect(progressRect, radius, radius, stripePaint)
                }
            }
        }

        // 3) 描边
        val stroke = borderPaint.strokeWidth / 2f
        // Uses the same half-stroke inset as the lucky-box border, here with the left-to-right
        // gradient set in onSizeChanged.
        borderRect.set(stroke, stroke, w - stroke, h - stroke)
        canvas.drawRoundRect(borderRect, radius, radius, borderPaint)
    }
}
