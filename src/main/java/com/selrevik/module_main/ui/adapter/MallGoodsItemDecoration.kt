/*
 * Reserves and paints a frame image under each row of a three-column goods grid. getItemOffsets
 * adds bottom space per child, and onDrawOver later paints the drawable into that space after the
 * children are drawn, spanning the list width inside its padding. Row boundaries come from adapter
 * positions grouped by three, so the grid must use three columns for the frames to line up with
 * the rows.
 */
package com.selrevik.module_main.ui.adapter

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication

class MallGoodsItemDecoration(
    private val adapter: BaseQuickAdapter<*, *>
) : RecyclerView.ItemDecoration() {

    /**
     * Loaded once on first use from the application context; if it resolves to null, no space is
     * reserved and nothing is drawn.
     */
    private val dividerDrawable by lazy {
        ContextCompat.getDrawable(BaseApplication.mContext, R.mipmap.icon_mall_frame_bottom)
    }

    private val dividerHeight by lazy {
        dividerDrawable?.intrinsicHeight ?: 0
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        outRect.top = 0
        outRect.left = 0
        outRect.right = 0

        val itemPosition = parent.getChildAdapterPosition(view)
        val totalItemCount = adapter.itemCount
        // Rounds the position down to its row start. For example, position 7 gives the row 6 to 8,
        // and with 8 items rowEnd is clipped to 7, so that row counts as partial.
        val rowStart = (itemPosition / 3) * 3
        val rowEnd = minOf(rowStart + 2, totalItemCount - 1)

        val isFullRow = rowEnd - rowStart == 2
        val isLastRow = rowEnd == totalItemCount - 1

        outRect.bottom = when {
            isFullRow -> dividerHeight
            // A partial last row reserves twice the divider height, while onDrawOver paints only
            // one divider height into it.
            isLastRow -> dividerHeight * 2
            else -> 0
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val drawable = dividerDrawable ?: return
        val itemCount = adapter.itemCount
        // 1365 is the view type the adapter uses for its empty view
        if (itemCount < 1 || adapter.getItemViewType(0) == 1365) return

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue

            val column = position % 3
            val isLastItem = position == itemCount - 1

            // Paints once per row: below the third column, or below the final item when the last
            // row is partial.
            if (column == 2 || isLastItem) {
                val left = parent.paddingLeft
                val right = parent.width - parent.paddingRight

                val top = child.bottom
                val bottom = top + dividerHeight
                drawable.setBounds(left, top, right, bottom)
                drawable.draw(c)
            }
        }
    }
}
