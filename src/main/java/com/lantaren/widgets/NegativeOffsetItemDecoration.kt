/*
 * Decoration that gives each item after the first a negative end-side offset equal to spacing, so
 * the item that follows overlaps it.
 */
package com.lantaren.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class NegativeOffsetItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Position 0 and NO_POSITION (-1) keep the offsets from super.
        if (parent.getChildAdapterPosition(view) <= 0) {
            return
        }

        // In RTL the end side is the left, so the negative offset moves there.
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
            outRect.right = -spacing
        } else {
            outRect.left = -spacing
        }
    }

}
