/*
 * Draws a banner page indicator as a row of rounded bars, one per page, with the current page's
 * bar wider and brighter than the rest and a fixed gap after each bar. The page count and current
 * position both come from the base indicator's config. onMeasure sizes the view to hold exactly
 * one wide bar plus the narrow bars and the gaps between them. onPageSelected redraws the view so
 * the wide bar moves to the newly selected page.
 */
package com.selrevik.module_main.ui.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ScreenUtil
import com.youth.banner.indicator.BaseIndicator

class OtherUserIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseIndicator(context, attrs, defStyle) {
    private val selectedColor = resources.getColor(R.color.color_FFFFFF)
    private val unselectedColor = resources.getColor(R.color.color_40white)

    private val rect = RectF()
    private val gap = ScreenUtil.dpToPx(8f)
    private val selectedWidth = ScreenUtil.dpToPx(28f)
    private val unselectedWidth = ScreenUtil.dpToPx(8f)

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val indicatorSize: Int = config.getIndicatorSize()
        // With no pages there is nothing to draw, so the loop is skipped.
        if (indicatorSize == 0) return
        // Running x offset: each bar starts where the previous bar plus its gap ended.
        var left = 0f
        for (i in 0 until indicatorSize) {
            val currentPosition: Int = config.getCurrentPosition()
            val top = 0f
            val bottom: Float = height.toFloat()
            // Corner radius equals the gap (8dp), which is also the height onMeasure requests, so
            // the bar ends come out fully rounded.
            val radius = gap.toFloat()
            if (i == currentPosition) {
                mPaint.color = selectedColor
                val right = left + selectedWidth
                rect.set(left, top, right, bottom)
                // Example with 3 pages and page 1 current: the bars span 0–8, 16–44 and 52–60 dp.
                left += selectedWidth + gap
                canvas.drawRoundRect(rect, radius, radius, mPaint)
            } else {
                mPaint.color = unselectedColor
                val right = left + unselectedWidth
                rect.set(left, top, right, bottom)
                left += unselectedWidth + gap
                canvas.drawRoundRect(rect, radius, radius, mPaint)
            }
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width is (n-1) narrow bars plus (n-1) gaps plus one wide bar. For 3 pages that is 16 +
        // 16 + 28 = 60dp, which matches the draw trace.
        val everyGap: Int = gap * (config.getIndicatorSize() - 1)
        val everyWidth: Int = unselectedWidth * (config.getIndicatorSize() - 1)
        setMeasuredDimension(everyGap + everyWidth + selectedWidth, gap)
    }


    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Forces draw() to run again with the new current position.
        invalidate()
    }


}
