/*
 * Puts spacing above every item except the first; with includeEdge, also above the first and below
 * the last. Items without a position get no offset.
 */
package com.example.common.adapter

import android.graphics.Rect
import android.view.View
import androidx.camera.camera2.internal.abaluour_2
import androidx.recyclerview.widget.RecyclerView

/**
 * List 间距
 * @param spacing 间距
 */
class ListSpacingItemDecoration @JvmOverloads constructor(
    private val spacing: Int,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val position = abaluour_2.abvzhyku(parent, "parent", state, "state", view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        when {
            // Tested before the first-item case, so a one-item list with includeEdge gets both top
            // and bottom; without includeEdge, position 0 matches no branch.
            includeEdge && parent.adapter != null && position == parent.adapter!!.itemCount - 1 -> {
                outRect.top = spacing
                outRect.bottom = spacing
            }
            includeEdge && position == 0 -> {
                outRect.top = spacing
            }
            position > 0 -> {
                outRect.top = spacing
            }
        }
    }
}
