/*
 * Shows centered serif text in a plain color when unselected, and in a horizontal three-color
 * gradient across its width when selected. Colors and the starting selection come from XML
 * attributes. The shader is rebuilt when layout changes the bounds or when the selected state
 * flips, because the gradient spans the current width. Enabling or disabling the view also selects
 * or deselects it.
 */
package com.example.common.widget.gradientView

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.emicaluclator.loancalculations.R

class ConfirmSelectorGradientTV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var normalColor: Int = Color.parseColor("#EEEEEE")
    private var gradientColors: IntArray = intArrayOf(
        Color.parseColor("#F7CF81"),
        Color.parseColor("#FCF2C0"),
        Color.parseColor("#F6CF81")
    )
    /**
     * These stops pair one to one with gradientColors, so the middle color sits at 54.5% of the
     * width.
     */
    private var gradientPositions: FloatArray = floatArrayOf(0f, 0.545f, 1f)
    /**
     * This is the view's own flag, changed only through setSelectedState, which setEnabled also
     * calls.
     */
    private var isSelected: Boolean = false

    init {
        gravity = Gravity.CENTER
        typeface = context.resources.getFont(R.font.noto_serif_regular)

        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.ConfirmSelectorGradientTV).run {
                normalColor = getColor(3, normalColor)
                val start = getColor(4, gradientColors[0])
                val middle = getColor(2, gradientColors[1])
                val end = getColor(0, gradientColors[2])
                gradientColors = intArrayOf(start, middle, end)
                gradientPositions = floatArrayOf(0f, 0.545f, 1f)
                isSelected = getBoolean(1, false)
                recycle()
            }
        }
        // Only the plain color is set here. The gradient needs a real width, so it waits for
        // onLayout.
        if (!isSelected) setTextColor(normalColor)
    }

    fun updateTextColor() {
        if (isSelected) {
            paint.shader = LinearGradient(
                0f, 0f, width.toFloat(), 0f,
                gradientColors, gradientPositions,
                Shader.TileMode.CLAMP
            )
            // The shader paints the glyphs. The first gradient color is set as the text color as a
            // fallback.
            setTextColor(gradientColors[0])
        } else {
            paint.shader = null
            setTextColor(normalColor)
        }
        invalidate()
    }

    /**
     * Returns copies, so callers cannot change the arrays this view draws with.
     */
    fun getGradientColors(): IntArray = gradientColors.clone()

    fun getGradientPositions(): FloatArray = gradientPositions.clone()

    fun getNormalColor(): Int = normalColor

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // changed is true only when the bounds move or resize, which is when the gradient's width
        // can change.
        if (changed) {
            updateTextColor()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Enabled means selected (gradient), and disabled means the plain color.
        setSelectedState(enabled)
    }

    fun setGradientColor(color: Int) {
        // All three stops get one color, which gives a flat fill that still goes through the
        // shader.
        gradientColors = intArrayOf(color, color, color)
        if (isSelected) updateTextColor()
    }

    fun setNormalColor(color: Int) {
        normalColor = color
        // While the view is selected, the color is only stored and shows once the view is
        // deselected.
        if (!isSelected) setTextColor(color)
    }

    fun setSelectedState(selected: Boolean) {
        // Returns early so a repeated call does not rebuild the shader or redraw.
        if (isSelected == selected) return
        isSelected = selected
        updateTextColor()
    }

}
