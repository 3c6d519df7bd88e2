/*
 * Bold, single-line TextView that paints its text with a linear gradient shader. Colours are
 * appended with setGradientTextColor and the direction is set with setColorAngle. The shader is
 * only built in onSizeChanged, so both must be set before the view is laid out or resized for them
 * to take effect. With fewer than two colours, or with showGradient false, the shader is cleared
 * and the plain text colour is used.
 */
package com.example.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView

class GradientTextView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : TextView(context, attrs, defStyleAttr, defStyleRes) {

    private var orientation: Int = 0 // 1 : left to right / otherwise : top to bottom
    private val gradientColors: MutableList<Int> = ArrayList()

    init {
        this.typeface = Typeface.DEFAULT_BOLD
        this.setSingleLine()
    }

    fun setColorAngle(angle: Int) {
        orientation = angle
    }

    /**
     * 添加字体颜色值
     */
    fun setGradientTextColor(gradientTextColorList: List<String>) {
        // Appends to the existing list rather than replacing it. Color.parseColor throws
        // IllegalArgumentException on a bad string, and any colours parsed before it stay added.
        for (colorStr in gradientTextColorList) {
            val color = Color.parseColor(colorStr)
            gradientColors.add(color)
        }
    }

    // false ：不渐变
    var showGradient = true
        set(value) {
            // invalidate only redraws the view; the shader itself is rebuilt only on the next size
            // change.
            field = value
            invalidate()
        }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (!showGradient || gradientColors.size < 2) {
            paint.shader = null
            return
        }
        if (orientation == 1) {
            // left to right
            val colors = if (layoutDirection == LAYOUT_DIRECTION_RTL) {
                gradientColors.reversed()
            } else {
                gradientColors
            }

            paint.shader = LinearGradient(
                    0f, 0f,
                    width.toFloat(), 0f,
                    colors.toIntArray(), null,
                    Shader.TileMode.CLAMP
            )
        } else {
            // top to bottom
            paint.shader = LinearGradient(
                    0f, 0f,
                    0f, height.toFloat(),
                    gradientColors.toIntArray(), null,
                    Shader.TileMode.CLAMP
            )
        }
    }

}
