/*
 * Always fills its text with a horizontal gradient and a light shadow. Colors start from a fixed
 * two-color array and can be replaced with setTextLinearGradientColor. That call drops the cached
 * gradient, so the next onDraw rebuilds it from the new colors and the current width.
 */
package com.example.common.widget.textview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class LinearGradientTextView: AppCompatTextView {
    // 渐变颜色数组
    private var gradientColors: IntArray? = intArrayOf(Color.parseColor("#9610FF"), Color.parseColor("#FB45FF")) // 自定义渐变颜色数组

    private var gradient: LinearGradient? = null


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onDraw(canvas: Canvas) {
        // The field is copied to a local so the null check and the constructor use the same value
        // of this mutable property.
        val colors = gradientColors
        if (gradient == null && colors != null) {
            // Positions are null, so the colors are spaced evenly; with three colors they sit at
            // 0, 0.5 and 1 of the width.
            gradient = LinearGradient(0f, 0f, width.toFloat(), 0f, colors, null, Shader.TileMode.CLAMP)
        }
        paint.setShader(gradient)
        setShadowLayer(2f, 0f, 0f, Color.parseColor("#33F145FE"))
        super.onDraw(canvas)
    }

    fun setTextLinearGradientColor(colorList: IntArray) {
        gradientColors = colorList
        // onDraw only builds a gradient while this is null, so without the reset the old colors
        // would stay on screen.
        gradient = null
        invalidate() // Force a redraw
    }
}
