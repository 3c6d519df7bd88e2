/*
 * Draws its text in two passes, an outline shaded by a vertical stroke gradient and then a fill
 * shaded by a vertical fill gradient laid over it. Both gradients span the first line's glyph
 * height, so they are rebuilt after every layout and whenever emphasized changes the fill colours.
 * The passes share the TextView's own paint, switching its style, stroke width and shader around
 * each super.onDraw call.
 */
package com.lantaren.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class LuckyTreasureWinnerTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(
    (context),
    (attrs),
    (defStyleAttr)
) {
    private val normalColors = intArrayOf(
        Color.parseColor("#FFFFFCF0"), Color.parseColor("#FFFFEC9B")
    )
    private val emphasizedColors = intArrayOf(
        Color.parseColor("#FFFFF2BB"), Color.parseColor("#FFFFD400")
    )

    private val strokeColors = intArrayOf(
        Color.parseColor("#FFB4612E"), Color.parseColor("#FF4E2A14")
    )

    /**
     * 2.1dp in pixels, for example about 6.3px at density 3.
     */
    private val strokeWidth: Float = 2.1f * resources.displayMetrics.density

    private var fillGradient: LinearGradient? = null
    private var strokeGradient: LinearGradient? = null

    /**
     * Only the fill colours depend on this; setting the same value returns early, otherwise the
     * gradients are rebuilt and the view redrawn.
     */
    var emphasized: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            updateGradients()
            invalidate()
        }

    init {
        setTextColor(Color.WHITE)
        paint.apply {
            isAntiAlias = true
            strokeJoin = Paint.Join.ROUND
            strokeMiter = 10f
        }
    }

    // Vertical gradients spanning the glyph height around the baseline.
    fun updateGradients() {
        val fontMetrics = paint.fontMetrics
        // The canvas is already translated by padding and gravity when glyphs are drawn, so the
        // baseline is taken in layout coordinates.
        val lineBaseline = layout?.getLineBaseline(0) ?: baseline
        val top = (lineBaseline + fontMetrics.ascent).toFloat()
        // Keeping bottom at least 1px below top stops the gradient from having zero height. With
        // baseline 40, ascent -30 and descent 8, the span is 10 to 48.
        val bottom = maxOf(top + 1f, lineBaseline + fontMetrics.descent.toFloat())
        fillGradient = LinearGradient(
            0f,
            top,
            0f,
            bottom,
            if (emphasized) emphasizedColors else normalColors,
            null,
            Shader.TileMode.CLAMP
        )

        strokeGradient = LinearGradient(
            0f, top, 0f, bottom, strokeColors, null, Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Empty text skips both passes, so this method draws nothing.
        if (text.isNullOrEmpty()) {
            return
        }
        // Outline pass first, then the gradient fill on top of it.
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.shader = strokeGradient
        super.onDraw(canvas)

        paint.style = Paint.Style.FILL
        // Stroke width is reset so the fill pass draws glyphs at their plain shape over the
        // outline.
        paint.strokeWidth = 0f
        paint.shader = fillGradient
        super.onDraw(canvas)
        // Clearing the shader leaves the shared paint without a gradient until the next draw sets
        // one.
        paint.shader = null
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The gradient span depends on the laid-out first line's baseline, so it is recomputed
        // after each layout.
        updateGradients()
    }
}
