/*
 * Lays out up to nine items on a five-column grid of two rows: positions 1–4 fill columns 0–1, 5–8
 * fill columns 3–4, and position 0 sits in the middle column. Position 0 is centred vertically
 * between the two rows. Each pass fixes widths, measures the views to find the tallest, builds the
 * nine rects from that height and positions the views with View.layout, with no scrolling.
 */
package com.lantaren.widgets.layoutmanager

import android.content.Context
import android.graphics.Rect
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.common.basemvp.base.BaseApplication
import kotlin.math.max
import kotlin.math.min

/**
 * 选麦PK麦位布局：两行，每行5列，底座居中，共9位
 */
class SelectMicPkMicLayoutManager(context: Context) : RecyclerView.LayoutManager() {
    class SelectMicLayoutParams(width: Int, height: Int) : RecyclerView.LayoutParams(width, height)

    val columnCount=5
    /**
     * Eight dp rounded to pixels: at density 3, 24.5 truncates to 24.
     */
    val itemGap=(8f*BaseApplication.mContext.resources.displayMetrics.density+0.5f).toInt()

    override fun checkLayoutParams(layoutParams: RecyclerView.LayoutParams): Boolean {
        return layoutParams is SelectMicLayoutParams
    }

    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return SelectMicLayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        return generateDefaultLayoutParams()
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }
        detachAndScrapAttachedViews(recycler)
        var itemHeight=0
        // Positions past 8 are not fetched; width is fixed before measuring, and itemHeight keeps
        // the tallest decorated height.
        for (i in 0 until min(9, state.itemCount)) {
            val view=recycler.getViewForPosition(i)
            view.layoutParams.width=(width-itemGap*2)/columnCount
            addView(view)
            measureChildWithMargins(view,0,0)
            itemHeight=max(itemHeight,getDecoratedMeasuredHeight(view))
        }
        // Example: width 1080 and itemGap 24 leave 1032, so itemWidth is 206 and the integer
        // remainder stays as slack at the right.
        val itemWidth=(width-itemGap*2)/columnCount
        val rectList= mutableListOf<Rect>()
        rectList.add(0, Rect().apply {
            // Centres the base in the content width: 24 + (1032 - 206) / 2 = 437, one pixel right
            // of column 2's left edge at 436 in that example.
            left=itemGap+(width-itemGap*2-itemWidth)/2
            // Half an item down, so the base spans from the middle of row 1 to the middle of row
            // 2.
            top=itemHeight/2
            right=left+itemWidth
            bottom=top+itemHeight
        })//底座
        rectList.add(Rect(
            itemGap,//左
            0,//上
            itemGap+itemWidth,//右
            itemHeight//底
        ))//第1行第1头麦
        rectList.add(Rect(
            itemGap+itemWidth,//左
            0,//上
            itemGap+itemWidth*2,//右
            itemHeight//底
        ))//第1行第2头麦
        rectList.add(Rect(
            itemGap,//左
            itemHeight,//上
            itemGap+itemWidth,//右
            itemHeight*2//底
        ))//第2行第3头麦
        rectList.add(Rect(
            itemGap+itemWidth,//左
            itemHeight,//上
            itemGap+itemWidth*2,//右
            itemHeight*2//底
        ))//第2行第4头麦
        // Column 2 is left to the base; the right pair starts at three item widths.
        rectList.add(Rect(
            itemGap+itemWidth*3,//左
            0,//上
            itemGap+itemWidth*3+itemWidth,//右
            itemHeight//底
        ))//第1行第5头麦
        rectList.add(Rect(
            itemGap+itemWidth*3+itemWidth,//左
            0,//上
            itemGap+itemWidth*3+itemWidth*2,//右
            itemHeight//底
        ))//第1行第6头麦
        rectList.add(Rect(
            itemGap+itemWidth*3,//左
            itemHeight,//上
            itemGap+itemWidth*3+itemWidth,//右
            itemHeight*2//底
        ))//第2行第7头麦
        rectList.add(Rect(
            itemGap+itemWidth*3+itemWidth,//左
            itemHeight,//上
            itemGap+itemWidth*3+itemWidth*2,//右
            itemHeight*2//底
        ))//第2行第8头麦
        //布局
        rectList.forEachIndexed { index, rect ->
            getChildAt(index)?.let {
                // Child i is position i, and rects with no child are skipped; decoration insets
                // are not added because View.layout is called directly.
                it.layout(rect.left, rect.top, rect.right, rect.bottom)
            }
        }
    }

    override fun canScrollVertically(): Boolean = false

    override fun canScrollHorizontally(): Boolean = false
}
