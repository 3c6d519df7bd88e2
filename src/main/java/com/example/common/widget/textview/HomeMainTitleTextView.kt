/*
 * Draws text bold with a horizontal two-color gradient fill and a light shadow when showGradient
 * is true, and in one flat color with no shader and no shadow otherwise. Setting the flag only
 * schedules a redraw. onDraw then sets up the shared text paint on every pass before the base
 * class draws, so the style always matches the current flag.
 */
package com.example.common.widget.textview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class HomeMainTitleTextView: AppCompatTextView {
    var showGradient: Boolean = false
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Built once, on the first gradient draw, from the view width at that moment, then reused on
     * later draws.
     */
    private var gradient: LinearGradient? = null

    val gradientColors : IntArray= intArrayOf(Color.parseColor("#9610FF"), Color.parseColor("#FB45FF")) // 自定义渐变颜色数组


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    override fun onDraw(canvas: Canvas) {
        if (showGradient) {
            if (gradient == null && gradientColors != null) {
                // For a 300 px wide view the gradient runs from x=0 to x=300 along y=0, so the
                // color changes only horizontally. CLAMP extends the edge colors past that range.
                gradient = LinearGradient(0f, 0f, width.toFloat(), 0f, gradientColors, null, Shader.TileMode.CLAMP)
            }
            paint.setShader(gradient)
            setTypeface(typeface, Typeface.BOLD)
            setShadowLayer(2f, 0f, 0f, Color.parseColor("#33F145FE"))
        } else {
            // The paint is reused across draws, so the flat branch must also clear the shader
            // below, or a gradient set earlier would still override this color.
            paint.setColor(Color.parseColor("#336F0ABF"))
            paint.setShader(null)
            setTypeface(typeface, Typeface.BOLD)
            setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
        }
        // The base draw runs last so it picks up the shader, typeface and shadow set above.
        super.onDraw(canvas)
    }
}
