/*
 * Square image view whose side is the screen width times a styleable factor (index 0, default 1),
 * computed once at construction and forced on every measure.
 */
package com.example.common.widget.imageView

import com.emicaluclator.loancalculations.R
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.example.common.utils.ScreenUtil

class ScreenRatioImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Stays 0 when the view is built without attributes, so the view then measures 0 by 0.
     */
    private var screenRatio = 0f

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.ScreenRatioImageView)
            val ratio = typedArray.getFloat(0, 1f)
            // For example, a factor of 0.5 on a 1080 px screen gives 540; the value is stored, so
            // later screen-width changes are not picked up.
            screenRatio = ScreenUtil.getScreenWidth() * ratio
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val modifiedWidthMeasureSpec = MeasureSpec.makeMeasureSpec(screenRatio.toInt(), MeasureSpec.EXACTLY)
        // The same EXACTLY spec is used for both dimensions, so width and height both equal
        // screenRatio.
        super.onMeasure(modifiedWidthMeasureSpec, modifiedWidthMeasureSpec)
    }

}
