/*
 * Constraint layout forced to a square whose side is the width it receives from its parent. It
 * takes the default size on both axes, then measures again with one exact spec, equal to the
 * measured width, for both dimensions.
 */
package com.example.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class CustomConstraintLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(0, widthMeasureSpec),
            getDefaultSize(0, heightMeasureSpec)
        )
        val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY)
        // Example: a parent width of 1080 px gives exactly 1080 x 1080. The parent's height spec
        // only feeds the first setMeasuredDimension, which super.onMeasure then replaces.
        val childHeightMeasureSpec = childWidthMeasureSpec
        super.onMeasure(childWidthMeasureSpec, childHeightMeasureSpec)
    }
}
