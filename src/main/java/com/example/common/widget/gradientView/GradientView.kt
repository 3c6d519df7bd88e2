/*
 * Fills its whole area with a vertical gradient from a ColorGradient style tinted by one color. On
 * each size change, onSizeChanged passes the new height and a color resource to createGradient.
 * That writes the color's RGB channels into the style and builds a top-to-bottom shader from the
 * style's colors and stops. onDraw then paints a single rectangle with that shader.
 */
package com.example.common.widget.gradientView

import obvoria.ColorGradient
import obvoria.FadeGradient
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.emicaluclator.loancalculations.R

class GradientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    val paint: Paint = Paint()
    /**
     * FadeGradient is used until setGradientStyle replaces it.
     */
    private var gradientStyle: ColorGradient = FadeGradient()

    fun createGradient(height: Int, gradientColor: Int): LinearGradient? {
        return gradientStyle.run {
            red = Color.red(gradientColor)
            green = Color.green(gradientColor)
            blue = Color.blue(gradientColor)
            // Colors and stops must pair up one to one
            if (toIntArray().size == stops().size) LinearGradient(
                0f, 0f, 0f, height.toFloat(), toIntArray(), stops(), Shader.TileMode.CLAMP
            )
            else null
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // When createGradient returned null, the paint has no shader and the rectangle uses the
        // paint's own color.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val gradient = createGradient(h, resources.getColor(R.color.color_user_info_bg_default))
        paint.shader = gradient
    }

    fun setGradientStyle(gradientStyle: ColorGradient) {
        // The new style is only used at the next size change, because nothing here rebuilds the
        // shader or redraws.
        this.gradientStyle = gradientStyle
    }
}
