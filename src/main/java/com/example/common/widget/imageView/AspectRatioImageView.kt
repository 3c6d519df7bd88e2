/*
 * Image view whose measured height is its measured width divided by a width-to-height ratio. The
 * ratio comes from the styleable float at index 0 or from setAspectRatio, and defaults to 1, which
 * gives a square.
 */
package com.example.common.widget.imageView

import com.emicaluclator.loancalculations.R
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class AspectRatioImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    
    private var aspectRatio: Float = 1f

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.AspectRatioImageView)
            aspectRatio = typedArray.getFloat(0, 1f)
            typedArray.recycle()
        }
    }

    /**
     * Stores the new ratio and requests a layout so that onMeasure applies it on the next pass.
     */
    fun setAspectRatio(aspectRatio: Float) {
        this.aspectRatio = aspectRatio
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = MeasureSpec.getSize(widthMeasureSpec)
        // For example, a width of 300 px with a ratio of 1.5 gives 200 px, which is forced as an
        // EXACTLY spec while the width spec passes through unchanged.
        val height = (width / aspectRatio).toInt()

        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }
}
