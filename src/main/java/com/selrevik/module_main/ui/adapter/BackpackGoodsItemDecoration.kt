/*
 * Spaces and decorates a grid laid out in rows of three by adapter position. getItemOffsets
 * reserves space below the items, and onDrawOver paints the bottom frame drawable into that space
 * below the third item of each row and below the final item. Both read the same lazily loaded
 * drawable, and its intrinsic height sets the gap.
 */
package com.selrevik.module_main.ui.adapter

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import androidx.core.content.ContextCompat as ContextResources
import kotlin.math.min

class BackpackGoodsItemDecoration : RecyclerView.ItemDecoration() {

    private val dividerDrawable: Drawable? by lazy {
        ContextResources.getDrawable(BaseApplication.mContext, R.mipmap.icon_mall_frame_bottom)
    }

    /**
     * A missing drawable gives a height of 0, so no space is reserved and onDrawOver returns
     * before drawing.
     */
    private val dividerHeight by lazy {
        dividerDrawable?.intrinsicHeight ?: 0
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 不做左右偏移
        outRect.top = 0
        outRect.left = 0
        outRect.right = 0

        val childAdapterPosition = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount

        // With 7 items, position 4 gives row 3..5, a full row, so the offset is one height.
        // Position 6 gives row 6..6, which is partial and last, so the offset is two heights. A
        // full final row takes the first branch.
        val rowStart = (childAdapterPosition / 3) * 3
        val rowEnd = min(rowStart + 2, itemCount - 1)
        val isFullRow = (rowEnd - rowStart == 2)
        val isLastRow = rowEnd == itemCount - 1

        outRect.bottom = when {
            isFullRow -> dividerHeight
            isLastRow -> dividerHeight * 2
            else -> 0
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val divider = dividerDrawable ?: return

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)

            if (position == RecyclerView.NO_POSITION) continue

            val isLastInRow = (position % 3) == 2
            val isLastInList = position == state.itemCount - 1

            if (isLastInRow || isLastInList) {
                val left = parent.paddingLeft
                val right = parent.width - parent.paddingRight
                val top = child.bottom
                val bottom = top + dividerHeight

                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }
}
