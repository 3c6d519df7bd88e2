/*
 * Image view sized from the screen width alone: width and height are each the screen width times
 * their own ratio, read from the styleable attributes, and both are forced as EXACTLY specs,
 * ignoring the parent's specs.
 */
package com.example.common.widget.imageView

import com.emicaluclator.loancalculations.R
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.example.common.utils.ScreenUtil

class ScreenSizeRatioImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var widthRatio = 0f
    private var heightRatio = 0f

    init {
        widthRatio = 1f
        heightRatio = 1f
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.ScreenSizeRatioImageView)
            widthRatio = typedArray.getFloat(1, 1f)
            // The height ratio falls back to the width ratio, so setting only the width ratio
            // gives a square view.
            heightRatio = typedArray.getFloat(0, widthRatio)
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // In the layout editor preview, the screen lookup is skipped and the view measures
        // normally.
        if (isInEditMode) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val screenWidth = ScreenUtil.getScreenWidth()
        val width = (screenWidth * widthRatio).toInt()
        // Height also scales the screen width rather than the height: ratios of 0.5 and 0.25 on a
        // 1080 px screen give 540 by 270.
        val height = (screenWidth * heightRatio).toInt()
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

}
