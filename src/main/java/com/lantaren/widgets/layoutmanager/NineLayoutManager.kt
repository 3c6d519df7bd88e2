/*
 * Places up to nine RecyclerView items at fixed pixel rectangles that the constructor computes
 * once from the screen width and dimension resources. Rect 0 is a block centred on the screen's
 * horizontal middle. Rects 1–3 step down a column to its left, and 8, 7 and 6 mirror them on the
 * right at the same heights. Rects 4 and 5 sit side by side below the block, and each layout pass
 * pairs adapter position i with cellRects[i].
 */
package com.lantaren.widgets.layoutmanager

import android.content.Context
import android.graphics.Rect
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.decoration.ChildWidthUtils
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ScreenUtil

open class NineLayoutManager(context: Context) : RecyclerView.LayoutManager() {

    class NineLayoutParams(width: Int, height: Int) : RecyclerView.LayoutParams(width, height)

    /**
     * Filled only in init with nine rects; its index order is the position order that
     * onLayoutChildren uses.
     */
    val cellRects = ArrayList<Rect>()

    init {
        /**
         * Read once, so the rects follow the screen width at construction, not the RecyclerView's
         * own width.
         */
        val screenWidth=ScreenUtil.getScreenWidth()
        val addHeight=ScreenUtil.dpToPx(43f)
        val cellSizeDrawable=context.resources.getDimension(R.dimen.sw_88dp).toInt()
        val cellSizeGap=context.resources.getDimension(R.dimen.sw_7dp).toInt()
        val cellSideGap=context.resources.getDimension(R.dimen.sw_13dp).toInt()
        val marginTop_40dp=context.resources.getDimension(R.dimen.sw_40dp).toInt()
        val marginTop_45dp=context.resources.getDimension(R.dimen.sw_45dp).toInt()
        val marginTop_62dp=context.resources.getDimension(R.dimen.sw_62dp).toInt()
        val marginTop_80dp=context.resources.getDimension(R.dimen.sw_80dp).toInt()
        val centerX=screenWidth/2
        //底座
        val rect=Rect().apply {
            top=marginTop_80dp
            bottom=top+cellSizeDrawable+addHeight
            // Halving is integer: with an odd cellSizeDrawable such as 265, right is centerX + 132
            // and left is centerX - 133.
            right=(centerX+cellSizeDrawable/2)
            left=right-cellSizeDrawable
        }
        cellRects.add(rect)
        //八个头麦位
        val cellSize_68dp=context.resources.getDimension(R.dimen.sw_68dp).toInt()
        /**
         * Used as the height of cells 1–8; their width is cellSize_68dp alone.
         */
        val cellSizeWidth=cellSize_68dp+addHeight
        //1号头麦位
        val rect1=Rect().apply {
            top=0
            bottom=top+cellSizeWidth
            // Cells 1–3 end left of the block by sw_13dp, sw_62dp and sw_45dp, with tops at 0, H
            // and 2H for H = cellSizeWidth.
            right=(rect.left-cellSideGap)
            left=right-cellSize_68dp
        }
        cellRects.add(rect1)
        //2号头麦位
        cellRects.add(Rect().apply {
            top=rect1.bottom
            bottom=top+cellSizeWidth
            right=(rect.left-marginTop_62dp)
            left=right-cellSize_68dp
        })
        //3号头麦位
        cellRects.add(Rect().apply {
            top=cellRects.last().bottom
            bottom=top+cellSizeWidth
            right=(rect.left-marginTop_45dp)
            left=right-cellSize_68dp
        })
        //4号头麦位
        cellRects.add(Rect().apply {
            // Cells 4 and 5 start sw_40dp below the block and lie sw_7dp either side of centerX.
            top=(rect.bottom+marginTop_40dp)
            bottom=top+cellSizeWidth
            right=(centerX-cellSizeGap)
            left=right-cellSize_68dp
        })
        //5号头麦位
        cellRects.add(Rect().apply {
            top=(rect.bottom+marginTop_40dp)
            bottom=top+cellSizeWidth
            left=(centerX+cellSizeGap)
            right=left+cellSize_68dp
        })
        //6号头麦位
        cellRects.add(Rect().apply {
            // cellRects[2] is cell 2, so cell 6 shares cell 3's top, and cell 7 below shares cell
            // 2's top via cellRects[1].
            top=cellRects[2].bottom
            bottom=top+cellSizeWidth
            left=(rect.right+marginTop_45dp)
            right=(left+cellSize_68dp)
        })
        //7号头麦位
        cellRects.add(Rect().apply {
            top=cellRects[1].bottom
            bottom=top+cellSizeWidth
            left=(rect.right+marginTop_62dp)
            right=(left+cellSize_68dp)
        })
        //8号头麦位
        cellRects.add(Rect().apply {
            top=0
            bottom=top+cellSizeWidth
            left=(rect.right+cellSideGap)
            right=(left+cellSize_68dp)
        })
    }

    override fun checkLayoutParams(layoutParams: RecyclerView.LayoutParams): Boolean {
        // Other params fail here, so RecyclerView swaps them for generateLayoutParams, which
        // ignores its argument; item sizes from XML are therefore replaced.
        return layoutParams is NineLayoutParams
    }

    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return NineLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        return generateDefaultLayoutParams()
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }
        // Detaching into scrap lets getViewForPosition hand back the current views for reuse in
        // this pass.
        detachAndScrapAttachedViews(recycler)
        val childCount = state.itemCount
        // take stops at nine rects: later positions are never fetched, and fewer items leave
        // trailing rects unused.
        cellRects.take(childCount).forEachIndexed { index, rect ->
            val item = recycler.getViewForPosition(index)
            addView(item)
            // No measure call is made; layoutDecorated sets the bounds from the rect, inset by any
            // item decoration.
            ChildWidthUtils.setChildWidth(rect.width(),item)
            // 按预设矩形位置布局，left/top 为视图左上角坐标
            layoutDecorated(item, rect.left, rect.top, rect.right, rect.bottom)
        }
    }

    override fun canScrollVertically(): Boolean = false

    override fun canScrollHorizontally(): Boolean = false
}
