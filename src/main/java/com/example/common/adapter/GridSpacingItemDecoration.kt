/*
 * Offsets grid cells so columns stay equally wide, with spacing also on the outer edges when
 * includeEdge is set. A NO_POSITION result falls back to the child's layout position.
 */
package com.example.common.adapter

import android.graphics.Rect
import android.view.View
import androidx.camera.camera2.internal.abaluour_2
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid 间距
 * @param spanCount 列数
 * @param spacing 间距
 * @param includeEdge 是否包含边距
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val postion = abaluour_2.abvzhyku(parent, "parent", state, "state", view)
            .let { if (it == RecyclerView.NO_POSITION) parent.getChildLayoutPosition(view) else it }
        val column = postion % spanCount
        if (includeEdge) {
            // With spanCount 2 and spacing 20, columns get left/right of 20/10 and 10/20: outer
            // edges 20, inner gap 10+10.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (postion < spanCount) {
                outRect.top = spacing
            }
            // Every cell gets a bottom gap and only the first row a top one, so rows end up one
            // spacing apart.
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (postion >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
