/*
 * Draws a page indicator for a banner as at most three circles centred in the view, whatever the
 * real page count. With three or fewer pages, each dot maps to one page. With more, the first dot
 * marks the first page, the last dot marks the last page and the middle dot stands for every page
 * in between. Drawing reads the size and current position from the indicator config on each pass,
 * and onPageSelected forces a redraw so the highlight follows the page.
 */
package com.lantaren.widgets

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ScreenUtil
import com.youth.banner.indicator.BaseIndicator

class GameIndicatorView : BaseIndicator {

    private val selectedColor: Int = resources.getColor(R.color.color_FFFFFF)
    private val normalColor: Int = resources.getColor(R.color.color_40white)
    private val indicatorSpacing: Int = ScreenUtil.dpToPx(4f)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val realCount: Int = config.getIndicatorSize()
        var count: Int = realCount
        if (realCount > 3) count = 3
        // A single page draws nothing. Zero pages also draws nothing, because the loop below never
        // runs.
        if (count == 1) return
        // Dots are as tall as the view, so top works out to 0 and bottom to the height.
        val radius: Float = height.toFloat() / 2
        val currentPosition: Int = config.getCurrentPosition()
        val isLtr: Boolean = ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_LTR
        var startCx: Float = 0f
        val spacing: Float = indicatorSpacing.toFloat()
        val width: Float = width.toFloat()
        // The row of dots is count × 2r + (count − 1) × spacing wide. In LTR layouts startCx is
        // the row's left edge, for example width 100, r 5, spacing 4, count 3 gives (100 − 42 + 4)
        // / 2 = 31, and the dots span 31 to 69. In RTL layouts it is the right edge, and the dots
        // step leftward from there.
        startCx = if (isLtr) {
            (width - (radius * 2 + spacing) * count + spacing) / 2
        } else {
            (width + (radius * 2.toFloat() + spacing) * count - spacing) / 2
        }

        for (i in 0 until count) {
            // draw up to 3 dots
            var left: Float = startCx
            if (isLtr) {
                left = startCx + (radius * 2 + spacing) * i
            } else {
                left = startCx - (radius * 2 + spacing) * i
            }
            var right = left
            if (isLtr) {
                right += radius * 2
            } else {
                right -= radius * 2
            }
            val top = (height.toFloat() - radius * 2) / 2
            val bottom = top + radius * 2
            var color = normalColor
            // For example, with 5 pages and current position 2, only i == 1 matches. Position 0
            // lights dot 0, and position 4 lights dot 2.
            if (realCount > 3) {
                if ((i == 0 && currentPosition == 0) ||
                    (i == count - 1 && currentPosition == realCount - 1) ||
                    (i == 1 && currentPosition > 0 && currentPosition < (realCount - 1))
                ) {
                    color = selectedColor
                }
            } else if (i == currentPosition) {
                color = selectedColor
            }
            mPaint.color = color
            mPaint.isAntiAlias = true
            canvas.drawCircle(
                (left + right) / 2.0f, (top + bottom) / 2.0f, radius, mPaint
            )

        }
    }


    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        invalidate()
    }
}
