/*
 * Sets zero offsets on all four sides for every RecyclerView item, so it adds no spacing between
 * items.
 */
package com.lantaren.ui.dialog.lantaren

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LantaRenItemSpacing : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, 0)
    }
}
