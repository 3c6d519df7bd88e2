/*
 * Positions children at fixed slots computed once at construction from the screen width. Slots 0
 * and 1 are two large cells in the top row, pulled toward the centre line. Two rows of five
 * smaller cells follow below. onLayoutChildren fills the first itemCount slots in order, as in the
 * Baloot variant, but auto-measure is left to RecyclerView.
 */
package com.lantaren.widgets.layoutmanager

import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.decoration.ChildWidthUtils
import com.example.common.utils.ScreenUtil

open class CPMicLayoutManager(context: Context) : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return MicLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        return generateDefaultLayoutParams()
    }

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        return lp is MicLayoutParams
    }

    class MicLayoutParams(width: Int, height: Int) :
        RecyclerView.LayoutParams(width, height)

    /**
     * Assigned once in init. Holds twelve rectangles: two large ones followed by ten small ones.
     */
    private val itemRects: ArrayList<Rect>

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        val itemCount = state.itemCount

        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }

        detachAndScrapAttachedViews(recycler)

        itemRects.take(itemCount).forEachIndexed { i, rect ->
            val child = recycler.getViewForPosition(i)
            addView(child)
            ChildWidthUtils.setChildWidth(rect.width(), child)
            layoutDecorated(child, rect.left, rect.top, rect.right, rect.bottom)
        }
    }

    init {
        // item宽度 = 屏幕总宽度 * 0.213
        // item间距 = 屏幕总宽度 * 0.296

        val itemRects = ArrayList<Rect>()

        val screenWidth = ScreenUtil.getScreenWidth()
        // At a width of 1080 and density 3: itemWidth 230 and itemHeight 129 + 230 = 359.
        val itemWidth = (0.213 * screenWidth).toInt()
        val itemHeight = ScreenUtil.dpToPx(43f) + itemWidth

        val xPadding = screenWidth / 2
        // 0、1位向中间靠拢的偏移
        val overlap = (itemWidth * 0.31999999999999995 / 2).toInt()

        //绘制0、1位坐标的自己计算
        itemRects.add(Rect().apply {
            top = 0
            bottom = itemHeight
            // halfSpacing = 319/2 = 159, so slot 0 spans 187-417 and slot 1 spans 663-893. Both
            // sit 123px from the 540 centre line.
            val halfSpacing = (0.296 * screenWidth).toInt() / 2
            right = xPadding - halfSpacing + overlap
            left = right - itemWidth
        })
        itemRects.add(Rect().apply {
            top = 0
            bottom = itemHeight
            val halfSpacing = (0.296 * screenWidth).toInt() / 2
            left = xPadding + halfSpacing - overlap
            right = left + itemWidth
        })

        // With the same screen: widgetWidth 205 and widgetHeight 334.
        val widgetWidth = (screenWidth * 0.19).toInt()
        val widgetHeight = ScreenUtil.dpToPx(43f) + widgetWidth

        val xPadding1 = ScreenUtil.dpToPx(9f)

        Log.d("CP麦位的布局位置", "屏幕总宽度 $screenWidth 子布局宽度 $widgetWidth")

        repeat(10) { index: Int ->
            Rect().apply {
                // index/5 picks the row and index%5 the column. Index 7 gives top 359 + 334 = 693,
                // left 410 + 27 = 437 and right 642. Five cells end at 1052, inside 1080.
                top = itemHeight + ((index / 5) * widgetHeight)
                bottom = top + widgetHeight

                left = (index % 5 * widgetWidth) + xPadding1
                right = left + widgetWidth

                Log.d("CP麦位的布局位置", "下标：${index}绘制起点 $left 绘制终点 $right")

                itemRects.add(this)
            }
        }
        this.itemRects = itemRects
    }

    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }

    /**
     * Enabled, so RecyclerView sizes itself through its auto-measure pass instead of a custom
     * onMeasure.
     */
    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }
}
