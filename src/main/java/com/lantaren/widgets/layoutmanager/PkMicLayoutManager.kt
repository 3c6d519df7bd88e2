/*
 * Lays out up to nine items in two overlapping rows: positions 1–4 form a two-column block on the
 * left, 5–8 a block on the right, and position 0 gets an empty rect. Each pass fixes every view's
 * width from the RecyclerView width and measures the views to find the tallest. It then derives
 * all nine rects from that height and places the views with View.layout; scrolling is off both
 * ways.
 */
package com.lantaren.widgets.layoutmanager

import android.content.Context
import android.graphics.Rect
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.ViewUtils
import com.example.common.utils.DisplayUtils
import kotlin.math.max
import kotlin.math.min

/**
 * 在线和在线PK麦位布局：两行，每行四位，共九位，底座作为0号位置
 */
open class PkMicLayoutManager(context: Context) : RecyclerView.LayoutManager() {

    /**
     * These values are computed at construction through BaseApplication.mContext, not the
     * constructor's context.
     */
    val sideSpace=DisplayUtils.dpToPx(BaseApplication.mContext,50f)
    val itemGap=DisplayUtils.dpToPx(BaseApplication.mContext,8f)
    val leftOffsetX=DisplayUtils.dpToPx(BaseApplication.mContext,8f)//头麦左移距离
    val rightOffsetX=DisplayUtils.dpToPx(BaseApplication.mContext,8f)//头麦右移距离
    val offsetY=DisplayUtils.dpToPx(BaseApplication.mContext,16f)//第二行相对行高的上移量
    /**
     * Used as the divisor for item width, not as a gap.
     */
    val spacing=4//列数

    class PkMicLayoutParams(width: Int, height: Int) : RecyclerView.LayoutParams(width, height)

    override fun checkLayoutParams(layoutParams: RecyclerView.LayoutParams): Boolean {
        return layoutParams is PkMicLayoutParams
    }

    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return PkMicLayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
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
        // Only positions 0–8 are fetched; the width goes on the params before measuring, so
        // measureChildWithMargins uses that exact width, and itemHeight ends as the tallest
        // decorated height.
        for (i in 0 until min(9, state.itemCount)) {
            val view=recycler.getViewForPosition(i)
            view.layoutParams.width=(width-sideSpace)/spacing
            addView(view)
            measureChildWithMargins(view,0,0)
            itemHeight=max(itemHeight,getDecoratedMeasuredHeight(view))
        }
        // Example: width 1000 and sideSpace 120 give itemWidth 220.
        val itemWidth=(width-sideSpace)/spacing
        val sectionSpace=itemGap/2
        // The second row starts offsetY above the first row's bottom, so the rows overlap; the
        // value is clamped at 0 for short items, and itemHeight 300 with offsetY 48 gives 252.
        val rowOffsetY=if (itemHeight-offsetY<0) 0 else itemHeight-offsetY
        val rectList= mutableListOf<Rect>()
        // Zero-size rect for position 0, so its rect.width() is 0 in the loop below.
        rectList.add(0, Rect(0, 0, 0, 0))//底座
        rectList.add(Rect(
            leftOffsetX+sectionSpace,//左
            0,//上
            leftOffsetX+sectionSpace+itemWidth,//右
            itemHeight//底
        ))//第1行第1头麦
        // With both offsets 24, sectionSpace 12 and itemWidth 220, column 1 spans 36–256 and this
        // one 232–452, overlapping by 2 × sectionSpace.
        rectList.add(Rect(
            rightOffsetX+itemWidth-sectionSpace,//左
            0,//上
            rightOffsetX+itemWidth-sectionSpace+itemWidth,//右
            itemHeight//底
        ))//第1行第2头麦
        rectList.add(Rect(
            leftOffsetX+sectionSpace,//左
            rowOffsetY,//上
            leftOffsetX+sectionSpace+itemWidth,//右
            rowOffsetY+itemHeight//底
        ))//第2行第3头麦
        rectList.add(Rect(
            rightOffsetX+itemWidth-sectionSpace,//左
            rowOffsetY,//上
            rightOffsetX+itemWidth-sectionSpace+itemWidth,//右
            rowOffsetY+itemHeight//底
        ))//第2行第4头麦
        // The right block starts past sideSpace plus two item widths; with the same numbers its
        // columns span 548–768 and 768–988, touching without overlap.
        rectList.add(Rect(
            sideSpace+itemWidth*2+sectionSpace-rightOffsetX,//左
            0,//上
            sideSpace+itemWidth*2+sectionSpace-rightOffsetX+itemWidth,//右
            itemHeight//底
        ))//第1行第5头麦
        rectList.add(Rect(
            sideSpace+itemWidth*2+sectionSpace+itemWidth-leftOffsetX,//左
            0,//上
            sideSpace+itemWidth*2+sectionSpace+itemWidth-leftOffsetX+itemWidth,//右
            itemHeight//底
        ))//第1行第6头麦
        rectList.add(Rect(
            sideSpace+itemWidth*2+sectionSpace-rightOffsetX,//左
            rowOffsetY,//上
            sideSpace+itemWidth*2+sectionSpace-rightOffsetX+itemWidth,//右
            rowOffsetY+itemHeight//底
        ))//第2行第7头麦
        rectList.add(Rect(
            sideSpace+itemWidth*2+sectionSpace+itemWidth-leftOffsetX,//左
            rowOffsetY,//上
            sideSpace+itemWidth*2+sectionSpace+itemWidth-leftOffsetX+itemWidth,//右
            rowOffsetY+itemHeight//底
        ))//第2行第8头麦
        //布局
        rectList.forEachIndexed { index, rect ->
            getChildAt(index)?.let {
                // getChildAt follows add order, so child i is position i; with fewer than nine
                // items the extra rects find no child and are skipped, and decoration insets are
                // not applied because View.layout is called directly.
                it.layout(rect.left, rect.top, rect.right, rect.bottom)
                // Passes false only for the zero-width rect of position 0, and true for every
                // other rect.
                ViewUtils.setGone(it,rect.width()>0)
            }
        }
    }

    override fun canScrollVertically(): Boolean = false

    override fun canScrollHorizontally(): Boolean = false
}
