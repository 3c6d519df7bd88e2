/*
 * Draws badge text twice per frame: first as a thin round-joined outline filled with one vertical
 * gradient, then as filled glyphs with a second gradient on top. Both gradients span the view's
 * height and are rebuilt in onSizeChanged. The shared text paint is saved before onDraw changes it
 * and is restored afterwards, so measuring and later draws see the original settings.
 */
package com.lantaren.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class LuckyMaxNewBadgeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    private val density = resources.displayMetrics.density
    private var fillShader: LinearGradient? = null
    private var strokeShader: LinearGradient? = null

    override fun onDraw(canvas: Canvas) {
        val originalStyle = paint.style
        val originalShader = paint.shader
        val originalStrokeWidth = paint.strokeWidth
        val originalStrokeJoin = paint.strokeJoin

        try {
            paint.style = Paint.Style.STROKE
            // The width scales with screen density. At a density of 3.0 it is about 0.17 px.
            paint.strokeWidth = density * 0.0567f
            paint.strokeJoin = Paint.Join.ROUND
            paint.shader = strokeShader
            // The stroke pass draws first, so the fill pass covers the inner half of the outline
            // and only a thin outer edge shows.
            super.onDraw(canvas)

            paint.style = Paint.Style.FILL
            paint.shader = fillShader
            super.onDraw(canvas)
        } finally {
            paint.style = originalStyle
            paint.shader = originalShader
            paint.strokeWidth = originalStrokeWidth
            paint.strokeJoin = originalStrokeJoin
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // Until a non-zero height arrives, both shaders are null, and the two passes draw in the
        // plain text colour.
        if (h > 0) {
            val bottomY = h.toFloat()
            fillShader = LinearGradient(
                0f,
                0f,
                0f,
                bottomY,
                Color.rgb(255, 255, 255),
                Color.rgb(255, 230, 180),
                Shader.TileMode.CLAMP
            )
            strokeShader = LinearGradient(
                0f,
                0f,
                0f,
                bottomY,
                Color.rgb(255, 248, 236),
                Color.rgb(254, 235, 196),
                Shader.TileMode.CLAMP
            )
        } else {
            fillShader = null
            strokeShader = null
        }
    }
}
