/*
 * Lays out up to seven RecyclerView children in two fixed, centered rows of three and four cells,
 * with no scrolling. The cell rectangles are built once in init from dimension resources and kept
 * in itemRects. onLayoutChildren scraps attached views and binds one view per position up to the
 * item count. It mirrors each rectangle under RTL, then measures and places the view exactly in
 * it. With auto-measure on, the RecyclerView's own size follows from these placements.
 */
package com.selrevik.module_login.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.emicaluclator.loancalculations.R
import java.util.ArrayList

/**
 * @Description: 签到任务区域的布局管理器，第一行 3 个、第二行 4 个，每行水平居中
 * */
open class SignTaskLayoutManager constructor(private val context: Context) : RecyclerView.LayoutManager() {

    class SignTaskLayoutParams(width: Int, height: Int) : RecyclerView.LayoutParams(width, height)

    /**
     * Seven cell bounds in layout order: indices 0–2 are the first row and 3–6 the second; they
     * are built once and reused on every layout pass.
     */
    private val itemRects: ArrayList<Rect> = ArrayList()

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return SignTaskLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun canScrollVertically(): Boolean = false

    override fun canScrollHorizontally(): Boolean = false

    /**
     * Only this class's own params pass, so RecyclerView converts any other params through
     * generateLayoutParams, which discards them and returns the MATCH_PARENT/WRAP_CONTENT default.
     */
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        return lp is SignTaskLayoutParams
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        return generateDefaultLayoutParams()
    }

    init {
        val itemLayoutWidth = context.resources.getDimension(R.dimen.sw_315dp) -
                                context.resources.getDimension(R.dimen.sw_5dp)
        val itemLayoutHeight = context.resources.getDimension(R.dimen.sw_81dp)
        val horizontalSpacing = context.resources.getDimension(R.dimen.sw_1dp).toInt()
        val itemMargin = context.resources.getDimension(R.dimen.sw_7dp).toInt()
        val verticalSpacing = context.resources.getDimension(R.dimen.sw_7dp).toInt()
        val rowItemCount = 4
        // Four cells plus five margins fill the width; for example, a 310 px width and a 7 px
        // margin give (310 - 35) / 4 = 68 px, with the remainder truncated.
        val itemWidth = (itemLayoutWidth.toInt() - itemMargin * (rowItemCount + 1)) / rowItemCount
        val itemHeight = itemLayoutHeight.toInt()
        //第一行
        run {
            //第一列
            val first = Rect()
            // Centers three cells and two gaps in the same width: with 68 px cells and 1 px
            // spacing, (310 - 206) / 2 = 52, so the row spans 52 to 258.
            first.left = (itemLayoutWidth.toInt() - (2 * horizontalSpacing + 3 * itemWidth)) / 2
            first.right = first.left + itemWidth
            first.top = 0
            first.bottom = itemHeight
            itemRects.add(first)
            //第二列
            val second = Rect()
            second.left = first.right + horizontalSpacing
            second.right = second.left + itemWidth
            second.top = 0
            second.bottom = itemHeight
            itemRects.add(second)
            //第三列
            val third = Rect()
            third.left = second.right + horizontalSpacing
            third.right = third.left + itemWidth
            third.top = 0
            third.bottom = itemHeight
            itemRects.add(third)
        }
        //第二行
        run {
            val top = itemRects[0].bottom + verticalSpacing
            //第一列
            val first = Rect()
            // The four-cell row is wider, so it starts further left: (310 - 275) / 2 = 17 with the
            // same numbers.
            first.left = (itemLayoutWidth.toInt() - (3 * horizontalSpacing + 4 * itemWidth)) / 2
            first.right = first.left + itemWidth
            first.top = top
            first.bottom = top + itemHeight
            itemRects.add(first)
            //第二列
            val second = Rect()
            second.left = first.right + horizontalSpacing
            second.right = second.left + itemWidth
            second.top = top
            second.bottom = top + itemHeight
            itemRects.add(second)
            //第三列
            val third = Rect()
            third.left = second.right + horizontalSpacing
            third.right = third.left + itemWidth
            third.top = top
            third.bottom = top + itemHeight
            itemRects.add(third)
            //第四列
            val fourth = Rect()
            fourth.left = third.right + horizontalSpacing
            fourth.right = fourth.left + itemWidth
            fourth.top = top
            fourth.bottom = top + itemHeight
            itemRects.add(fourth)
        }
    }


    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.itemCount == 0) {
            // 如果没有 item，直接移除所有的 View 并返回
            removeAndRecycleAllViews(recycler)
            return
        }
        // 在布局之前，将所有的子 View 先 Detach 掉，放入到 Scrap 缓存中
        detachAndScrapAttachedViews(recycler)
        val layoutWidth = width
        // Keeps only the first itemCount rectangles, so with fewer than seven items the trailing
        // cells stay empty and positions past six get no view; i equals the adapter position
        // because the filter keeps a prefix.
        for ((i, rect) in itemRects.filterIndexed { index, _ -> index <  state.itemCount  }.withIndex() ) {
            val view: View = recycler.getViewForPosition(i)
            addView(view)
            // Under RTL each cell is mirrored about the current width; in a 320 px wide
            // RecyclerView, a 52..120 cell becomes 200..268.
            val rectTemp = if (context.resources?.configuration?.layoutDirection ==
                View.LAYOUT_DIRECTION_RTL) {
                Rect().apply {
                    left = layoutWidth - rect.right
                    right = layoutWidth - rect.left
                    top = rect.top
                    bottom = rect.bottom
                }
            } else {
                rect
            }
            // Exact specs force the child to the cell size whatever its own layout params say.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(rectTemp.width(),
                View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(rectTemp.height(),
                View.MeasureSpec.EXACTLY)
            view.measure(widthSpec, heightSpec)
            layoutDecorated(view, rectTemp.left, rectTemp.top, rectTemp.right, rectTemp.bottom)
        }

    }



}
