/*
 * Keeps the layout's height tied to its width by a ratio taken from XML or set in code. It
 * measures once with the incoming specs, then measures again with an exact height of width divided
 * by the ratio.
 */
package com.example.common.widget.constraintLayout

import com.emicaluclator.loancalculations.R
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

open class AspectRatioConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var aspectRatio = 1f

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioConstraintLayout)
            // Reads the styleable attribute at index 0. Without it, the ratio stays 1 and the
            // layout is square.
            aspectRatio = array.getFloat(0, 1f)
            array.recycle()
        }
    }

    fun setAspectRatio(aspectRatio: Float) {
        this.aspectRatio = aspectRatio
        // This relayout makes onMeasure run again and pick up the new ratio.
        requestLayout()
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height is derived from the measured width and the aspect ratio
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // For example, a width of 300 and a ratio of 1.5 give an exact height of 200.
        val heightSpec = MeasureSpec.makeMeasureSpec((width / aspectRatio).toInt(), MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
