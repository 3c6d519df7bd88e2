/*
 * Draws single-line bold text that scrolls as a marquee and, when enabled, paints it with a
 * horizontal linear gradient across the measured text width. Colors are set first through
 * setGradientColor or setGradientColorInt. Assigning showGradient then builds or clears the paint
 * shader, so a later color change needs showGradient to be assigned again. Gravity and text
 * direction follow the view's layout direction unless a fixed gravity is set, and a size change
 * reassigns showGradient to rebuild the shader.
 */
package com.example.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.bytedance.realx.video.ViewPostAction

open class GradientMarqueeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : TextView(context, attrs, defStyleAttr, defStyleRes) {


    init {
        setSingleLine(true)
        ellipsize = TextUtils.TruncateAt.MARQUEE
        setTypeface(typeface, Typeface.BOLD)
        // A limit of -1 makes the marquee repeat without end.
        marqueeRepeatLimit = -1
    }

    var showGradient = false
        set(value) {
            // Gravity is updated before the field changes, while the shader check below reads the
            // new value; take(3) caps the gradient at three colors, and empty text clears the
            // shader.
            val rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
            updateGravity(rtl)
            field = value
            val measureText = paint.measureText(text.toString())
            if (showGradient && gradientColors.isNotEmpty() && measureText > 0) {
                val colors = gradientColors.take(3).toMutableList().toIntArray()
                LogUtils.d(
                    "GradientMarqueeTextView",
                    layoutDirection,
                    textDirection,
                    gravity
                )
                paint.shader = createGradient(measureText, colors, rtl)
            } else {
                paint.shader = null
            }
            // A TextView marquee scrolls only while the view is selected.
            setSelected(true)
        }

    val gradientColors = mutableListOf<Int>()

    fun setGradientColor(colors: List<String>) {
        gradientColors.clear()
        val c1 = colors.getOrNull(0)
        val c2 = colors.getOrNull(1)
        val c3 = colors.getOrNull(2)
        if (c1 != null) {
            gradientColors += Color.parseColor(c1)
        }
        if (c2 != null) {
            gradientColors += Color.parseColor(c2)
        }
        if (c3 != null) {
            gradientColors += Color.parseColor(c3)
        }

        // LinearGradient needs at least two colors, so missing entries are padded with
        // transparent; a single input color gives [that color, transparent]. Color.parseColor
        // throws on a string it cannot parse.
        val count = 2 - gradientColors.size
        for (index in 0 until count) {
            gradientColors += Color.parseColor("#00000000")
        }
    }

    fun setGradientColorInt(colors: MutableList<Int>) {
        gradientColors.clear()
        gradientColors += colors.take(3)
        val count = 2 - gradientColors.size
        for (index in 0 until count) {
            gradientColors += Color.parseColor("#00000000")
        }
    }


    private var localGravity: Int? = null

    fun setLocalGravity(localGravity: Int) {
        this.localGravity = localGravity
        updateGravity(layoutDirection == View.LAYOUT_DIRECTION_RTL)
        invalidate()
    }

    open fun updateGravity(isRTL: Boolean) {
        textDirection = if (isRTL) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR
        val localGravity = localGravity
        if (localGravity != null) {
            gravity = localGravity
        } else {
            val h = if (isRTL) Gravity.END else Gravity.START
            // Keeps the vertical bits of the current gravity and replaces only the horizontal
            // part, whereas a localGravity replaces the whole value.
            val v = gravity and Gravity.VERTICAL_GRAVITY_MASK
            gravity = h or v
        }
    }

    final override fun onTextChanged(
        text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int
    ) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (showGradient && !text.isNullOrEmpty()) {
            post(ViewPostAction(
                this@GradientMarqueeTextView,
                11
            ))
        }
    }

    open fun createGradient(
        textWidth: Float, colors: IntArray, rtl: Boolean
    ): LinearGradient {
        // For RTL the gradient runs from the text's right end back to x=0, so the first color sits
        // where RTL text begins; CLAMP extends the end colors past the text.
        return if (rtl) {
            LinearGradient(
                textWidth, 0f, 0f, 0f, colors, null, Shader.TileMode.CLAMP
            )
        } else {
            LinearGradient(
                0f, 0f, textWidth, 0f, colors, null, Shader.TileMode.CLAMP
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateGravity(layoutDirection == View.LAYOUT_DIRECTION_RTL)
        val measureText = paint.measureText(text.toString())
        // Reassigning true reruns the setter, so the shader matches the current text width.
        if (showGradient && measureText > 0) {
            showGradient = true
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
