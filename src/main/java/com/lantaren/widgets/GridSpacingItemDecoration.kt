/*
 * Item decoration that spaces items in a horizontal grid by the position of each item within its
 * span row. It mirrors the offsets in right-to-left layouts and gives every item an 8dp top
 * offset. Two modes blank the side offsets at one fixed position.
 */
package com.lantaren.widgets

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.common.utils.DisplayUtils

class GridSpacingItemDecoration(
    private val spacing: Int,
    private val orientation: Int = RecyclerView.VERTICAL,
    private val spanCount: Int = 1,
    private val includeEdge: Boolean = false,
    private val mode: String? = ""
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val isRtl = ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL

        // NO_POSITION (-1) covers items being removed. With any orientation other than HORIZONTAL,
        // no offset is set, so the items keep the offsets passed in.
        if (position == -1 || orientation != RecyclerView.HORIZONTAL) return

        outRect.top = DisplayUtils.dpToPx(view.context, 8f)

        // In RTL the first column sits at the right, so the edge spacing and half spacing swap
        // sides.
        if (isRtl) {
            when (position % spanCount) {
                0 -> {
                    outRect.left = spacing / 2
                    outRect.right = if (includeEdge) spacing else 0
                }
                spanCount - 1 -> {
                    outRect.left = if (includeEdge) spacing else 0
                    outRect.right = spacing / 2
                }
                else -> {
                    outRect.left = spacing / 2
                    outRect.right = spacing / 2
                }
            }
        } else {
            // Example with spacing 20, spanCount 3 and includeEdge false: position 3 gives left 0
            // and right 10, position 4 gives 10 and 10, and position 5 gives 10 and 0. With
            // spanCount 1 every position matches 0.
            when (position % spanCount) {
                0 -> {
                    outRect.left = if (includeEdge) spacing else 0
                    outRect.right = spacing / 2
                }
                spanCount - 1 -> {
                    outRect.left = spacing / 2
                    outRect.right = if (includeEdge) spacing else 0
                }
                else -> {
                    outRect.left = spacing / 2
                    outRect.right = spacing / 2
                }
            }
        }

        // These overrides run after the span rules, so they win. They clear only the left and
        // right offsets; the 8dp top stays.
        if (mode == "MASTER") {
            if (position == 4) {
                outRect.left = 0
                outRect.right = 0
            }
        } else if (mode == "FREEDOM") {
            if (position == 2) {
                outRect.left = 0
                outRect.right = 0
            }
        }
    }
}
