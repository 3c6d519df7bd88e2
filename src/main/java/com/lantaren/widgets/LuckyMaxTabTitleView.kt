/*
 * Paints tab title text with a three-stop vertical gradient only while the view is selected, and
 * in its normal text colour otherwise. The gradient is rebuilt from the height on each size
 * change, and the shader is chosen again on every draw.
 */
package com.lantaren.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class LuckyMaxTabTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    private var selectedShader: LinearGradient? = null

    override fun onDraw(canvas: Canvas) {
        // The shader is chosen on each draw, so a change to isSelected shows up on the next redraw
        // without rebuilding anything.
        paint.shader = if (isSelected) selectedShader else null
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // The stops are fractions of the height. At h = 100, the text is white down to y ≈ 32,
        // blends through lavender at ≈ 61, and is solid purple from ≈ 82 down, because CLAMP holds
        // the end colours.
        selectedShader = if (h > 0) {
            LinearGradient(
                0f,
                0f,
                0f,
                h.toFloat(),
                intArrayOf(
                    Color.rgb(255, 255, 255),
                    Color.rgb(226, 202, 255),
                    Color.rgb(169, 98, 254)
                ),
                floatArrayOf(0.32420f, 0.61010f, 0.82143f),
                Shader.TileMode.CLAMP
            )
        } else {
            null
        }
    }
}
