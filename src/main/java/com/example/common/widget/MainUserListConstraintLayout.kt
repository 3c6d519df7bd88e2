/*
 * Sizes itself with height equal to the given width divided by 0.75, ignoring the incoming height
 * spec, and measures its children against those exact dimensions.
 */
package com.example.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Custom ConstraintLayout that measures itself using width / 0.75 as height.
 */
class MainUserListConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        // Example: width 300 gives height 400; the division runs in Double and truncates toward
        // zero.
        val measuredHeight = (parentWidth / 0.75).toInt() // width / 0.75

        // super.onMeasure measures the children with both sizes EXACTLY and sets the final
        // dimensions.
        val forcedHeightSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        setMeasuredDimension(parentWidth, measuredHeight)
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY),
            forcedHeightSpec
        )
    }
}
