/*
 * Forces a ConstraintLayout to be square, with each side set to the width its parent offers.
 */
package com.example.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class AutoHeightConstraintLayout : ConstraintLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )


    // Lays the children out in a square whose side is the measured width
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(0, widthMeasureSpec)
        val height = getDefaultSize(0, heightMeasureSpec)
        // getDefaultSize gives 0 under an UNSPECIFIED width spec, so in that case measuredWidth
        // reads 0 and the layout becomes 0x0.
        setMeasuredDimension(width, height)
        val childWidthSize = measuredWidth
        // The same EXACTLY spec goes to both axes, so a 300 px width under a 500 px height spec
        // measures children into 300x300.
        val layoutMeasure = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY)
        super.onMeasure(layoutMeasure, layoutMeasure)
    }
}
