/*
 * Shows single-line, left-to-right text painted with a vertical gradient that runs from white at
 * the top to a second colour at the bottom. The gradient is rebuilt from the height whenever the
 * size changes, and it can be turned off, which removes the shader. Scaling pivots are kept at the
 * bottom start corner.
 */
package com.lantaren.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

class GiftQuantityTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : TextView(context, attrs, defStyleAttr, defStyleRes) {

    private val gradientStartColor = Color.WHITE
    private val gradientEndColor = 0xFFFFFC00.toInt()

    private var gradientTextEnabled = true

    init {
        textDirection = TEXT_DIRECTION_LTR
        setSingleLine()
    }

    fun updateShader(height: Int) {
        // Before the first layout the height is 0, so no shader is set. onSizeChanged sets it once
        // a real height exists.
        paint.shader = if (gradientTextEnabled && height > 0) {
            LinearGradient(
                0f,
                0f,
                0f,
                height.toFloat(),
                gradientStartColor,
                gradientEndColor,
                Shader.TileMode.CLAMP
            )
        } else {
            null
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        updateShader(h)
        // Pivots sit at the bottom-right in RTL and at the bottom-left otherwise, so scale and
        // rotation are anchored at the bottom start corner.
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            pivotX = w.toFloat()
        } else {
            pivotX = 0f
        }
        pivotY = h.toFloat()
    }

    fun setGradientTextEnabled(enabled: Boolean) {
        // An unchanged flag returns early, so no shader is rebuilt and no redraw is triggered.
        if (gradientTextEnabled == enabled) {
            return
        }
        gradientTextEnabled = enabled
        updateShader(height)
        invalidate()
    }

    override fun setText(text: CharSequence?, type: BufferType) {
        // Every non-null text gets one trailing space, so getText returns the string with that
        // space. Null is passed through unchanged.
        super.setText(text?.let { "$it " }, type)
    }
}
