package com.example.common.widget

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.widget.TextView

class MoreLinesTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0, valRes: Int = 0) :
    TextView(context, attributeSet, defAttr, valRes) {

    /**
     * Narrows the measured width to the widest laid-out line, so wrapped text leaves no trailing
     * gap. The height is kept.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val layout = layout
        val lineCount = layout.lineCount
        var max = 0f
        for (i in 0 until lineCount) max = max.coerceAtLeast(layout.getLineWidth(i))
        setMeasuredDimension(max.toInt(), measuredHeight)
    }
}
