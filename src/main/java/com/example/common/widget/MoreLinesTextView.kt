/*
 * Unless its width is exact, narrows the measured width to the widest laid-out line plus compound
 * padding and keeps the height from the normal measure.
 */
package com.example.common.widget

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.view.View.MeasureSpec
import android.widget.TextView
import kotlin.math.ceil

class MoreLinesTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0, valRes: Int = 0) :
    TextView(context, attributeSet, defAttr, valRes) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) return
        val layout = layout
        val lineCount = layout.lineCount
        var max = 0f
        for (i in 0 until lineCount) max = max.coerceAtLeast(layout.getLineWidth(i))
        setMeasuredDimension(ceil(max).toInt() + compoundPaddingLeft + compoundPaddingRight, measuredHeight)
    }
}
