/*
 * Lays out recycler items into one of two fixed, non-scrolling slot patterns chosen by pageMode at
 * construction: 0 gives 13 slots and any other value gives 22. Slot sizes derive from the screen
 * width, and the pattern is rebuilt on every layout pass. Adapter position i is bound to slot i
 * until either the slots or the items run out.
 */
package com.lantaren.widgets.layoutmanager

import android.content.Context
import android.graphics.Rect
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.common.utils.ScreenUtil
import app.ui.decoration.ChildWidthUtils

class ThirtyMicPagedLayoutManager(context: Context, private val pageMode: Int) :
    RecyclerView.LayoutManager() {

    private val columnCount = 5
    private val screenWidth = ScreenUtil.getScreenWidth()
    private val itemWidth = (screenWidth * 0.19).toInt()
    /**
     * In mode 0, rows are the slot width plus 33dp high.
     */
    private val itemHeight = itemWidth + ScreenUtil.dpToPx(33f)
    private val itemMargin = ScreenUtil.dpToPx(9f)
    private val pageItemWidth = itemWidth
    /**
     * In other modes, rows are only 6dp taller than the slot width, which keeps a two-slot top row
     * plus four five-column rows compact.
     */
    private val pageRowHeight = pageItemWidth + ScreenUtil.dpToPx(6f)
    private val pageGap = ScreenUtil.dpToPx(9f)

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return ThirtyMicPagedLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        return generateDefaultLayoutParams()
    }

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        return lp is ThirtyMicPagedLayoutParams
    }

    override fun isAutoMeasureEnabled() = true
    override fun canScrollHorizontally() = false
    override fun canScrollVertically() = false

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }

        detachAndScrapAttachedViews(recycler)
        val cols = columnCount
        val sWidth = screenWidth

        val rects = if (pageMode == 0) {
            // The top row is three slots with two itemMargin gaps. With 205 px slots and a 27 px
            // margin, the row is 669 px and startX is (1080 - 669) / 2 = 205.
            val rowWidth = 3 * itemWidth + 2 * itemMargin
            val startX = (sWidth - rowWidth) / 2
            val tempRects = ArrayList<Rect>()
            for (i in 0 until 3) {
                val left = startX + i * (itemWidth + itemMargin)
                tempRects.add(Rect(left, 0, left + itemWidth, itemHeight))
            }

            for (i in 0 until cols) {
                // The five-column rows start at itemMargin and have no gaps between slots, unlike
                // the spaced top row.
                val left = itemMargin + i * itemWidth
                tempRects.add(Rect(left, itemHeight, left + itemWidth, itemHeight + itemHeight))
            }

            for (i in 0 until cols) {
                val left = itemMargin + i * itemWidth
                tempRects.add(Rect(left, itemHeight * 2, left + itemWidth, itemHeight * 2 + itemHeight))
            }
            tempRects
        } else {
            // Two slots and one gap make 410 + 27 = 437 px, so startX is 321 on a 1080 px screen.
            val gridWidth = 2 * pageItemWidth + pageGap
            val startX = (sWidth - gridWidth) / 2
            val tempRects = ArrayList<Rect>()
            for (i in 0 until 2) {
                val left = startX + i * (pageItemWidth + pageGap)
                tempRects.add(Rect(left, 0, left + pageItemWidth, pageRowHeight))
            }
            // rows 1..4, one slot per column
            for (row in 0 until 4) {
                for (i in 0 until cols) {
                    val left = pageGap + i * pageItemWidth
                    // The first pass of this loop sits one pageRowHeight down, beneath the
                    // two-slot top row.
                    val top = pageRowHeight * (row + 1)
                    tempRects.add(Rect(left, top, left + pageItemWidth, top + pageRowHeight))
                }
            }
            tempRects
        }

        // Capped at the slot count, so adapter items past slot 13 or 22 are never laid out.
        val count = rects.size.coerceAtMost(state.itemCount)
        for ((i, rect) in rects.take(count).withIndex()) {
            val view = recycler.getViewForPosition(i)
            addView(view)
            // Each view gets its slot width through ChildWidthUtils, then layoutDecorated
            // positions it within the rect.
            ChildWidthUtils.setChildWidth(rect.width(), view)
            layoutDecorated(view, rect.left, rect.top, rect.right, rect.bottom)
        }
    }

    class ThirtyMicPagedLayoutParams(width: Int, height: Int) : RecyclerView.LayoutParams(width, height)
}
