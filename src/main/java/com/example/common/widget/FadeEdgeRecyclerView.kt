/*
 * Recycler view that fades its content to transparent along any of its four edges. Whether each
 * edge fades, and over what length, is read once from XML. draw renders the list into an offscreen
 * layer. For each enabled edge with a positive length, it then paints a gradient strip with
 * DST_IN, which scales the layer's alpha by the gradient's alpha. Restoring the layer composites
 * the faded result onto the real canvas.
 */
package com.example.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.emicaluclator.loancalculations.R

class FadeEdgeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * A single Paint serves every edge; only its shader changes between strips, and the xfermode
     * set in init applies to all of them.
     */
    private val fadePaint = Paint()
    private val fadeTop: Boolean
    private val fadeBottom: Boolean
    private val fadeLeft: Boolean
    private val fadeRight: Boolean
    private val topFadeLength: Float
    private val bottomFadeLength: Float
    private val leftFadeLength: Float
    private val rightFadeLength: Float

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FadeEdgeRecyclerView)
        fadeBottom = typedArray.getBoolean(1, false)
        fadeTop = typedArray.getBoolean(4, false)
        fadeLeft = typedArray.getBoolean(3, false)
        fadeRight = typedArray.getBoolean(2, false)

        // getDimension returns pixels; a length of 0, the default, turns off that edge even when
        // its flag is true.
        topFadeLength = typedArray.getDimension(7, 0f)
        bottomFadeLength = typedArray.getDimension(0, 0f)
        leftFadeLength = typedArray.getDimension(6, 0f)
        rightFadeLength = typedArray.getDimension(5, 0f)

        typedArray.recycle()

        fadePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    override fun draw(canvas: Canvas) {
        // 使用 offscreen buffer，让 DST_IN 只作用于列表自身绘制的内容
        val newCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.draw(canvas)

// 注意颜色都是不透明（Alpha=1）到完全透明（Alpha=0）的渐变
// 由于使用的是 PorterDuff.Mode.DST_IN 模式，因此不透明（Alpha=1）的部分保留原有颜色
// 完全透明（Alpha=0）的部分则表现为透明
// 这里的 -0x1000000 相当于 Color.BLACK
        if (fadeTop && topFadeLength > 0) {
            // Top strip: fully cleared at y=0 and fully kept at y=topFadeLength. With a length of
            // 40 px, a pixel at y=20 keeps about half its alpha.
            fadePaint.shader = LinearGradient(
                0f,
                0f,
                0f,
                topFadeLength,
                intArrayOf(Color.TRANSPARENT, -0x1000000),
                null,
                Shader.TileMode.CLAMP
            )
            canvas.drawRect(0f, 0f, width.toFloat(), topFadeLength, fadePaint)
        }

        if (fadeBottom && bottomFadeLength > 0) {
            // Mirror of the top strip, from fully kept at height - bottomFadeLength to cleared at
            // the bottom edge.
            fadePaint.shader = LinearGradient(
                0f,
                height.toFloat() - bottomFadeLength,
                0f,
                height.toFloat(),
                intArrayOf(-0x1000000, Color.TRANSPARENT),
                null,
                Shader.TileMode.CLAMP
            )
            canvas.drawRect(
                0f,
                height.toFloat() - bottomFadeLength,
                width.toFloat(),
                height.toFloat(),
                fadePaint
            )
        }

        // Where two enabled edges meet, their strips overlap, so corner pixels are scaled twice
        // and come out fainter than either edge alone.
        if (fadeLeft && leftFadeLength > 0) {
            fadePaint.shader = LinearGradient(
                0f,
                0f,
                leftFadeLength,
                0f,
                intArrayOf(Color.TRANSPARENT, -0x1000000),
                null,
                Shader.TileMode.CLAMP
            )
            canvas.drawRect(0f, 0f, leftFadeLength, height.toFloat(), fadePaint)
        }

        if (fadeRight && rightFadeLength > 0) {
            // A length larger than the view makes the start coordinate negative; CLAMP and the
            // layer bounds then show only the later part of the ramp.
            fadePaint.shader = LinearGradient(
                width.toFloat() - rightFadeLength,
                0f,
                width.toFloat(),
                0f,
                intArrayOf(-0x1000000, Color.TRANSPARENT),
                null,
                Shader.TileMode.CLAMP
            )
            canvas.drawRect(
                width.toFloat() - rightFadeLength,
                0f,
                width.toFloat(),
                height.toFloat(),
                fadePaint
            )
        }

        // Popping the layer is what blends the masked list onto the real canvas; the masking in
        // the steps above applies only inside that layer.
        canvas.restoreToCount(newCount)
    }
}
