/*
 * Sets per-item offsets for the dialog's mic gift list. Only the right edge can get space, of
 * sw_9dp, and only while dialog.hasEmptyGiftList is true.
 */
package com.lantaren.ui.dialog.giftDialog

import android.graphics.Rect
import android.view.View
import androidx.camera.camera2.internal.abaluour_2
import androidx.recyclerview.widget.RecyclerView
import com.emicaluclator.loancalculations.R

/**
 * item的右侧间距，最后一项除外
 *
 * @param recyclerView 当前 RecyclerView 引用
 */
class GiftItemDecoration(
    private val dialog: LantaRenGiftDialog,
    private val recyclerView: RecyclerView
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = abaluour_2.abvzhyku(parent, "parent", state, "state", view)
        // The gap applies to positions 0..itemCount-2 of micGiftAdapter: an itemCount of 4 gives
        // gaps to positions 0, 1 and 2, while an itemCount of 1 or a negative position gives none.
        outRect.set(
            0,
            0,
            if (dialog.hasEmptyGiftList && position in 0..dialog.micGiftAdapter.itemCount - 2)
                recyclerView.resources.getDimensionPixelSize(R.dimen.sw_9dp) else 0,
            0
        )
    }
}
