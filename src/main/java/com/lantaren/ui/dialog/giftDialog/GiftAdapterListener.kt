/*
 * Handles mic gift item clicks and jackpot load-more requests by reading and writing shared state
 * on LantaRenGiftDialog. A click toggles one gift id in micGiftAdapter.selectedIds and then
 * updates the select-all flag.
 */
package com.lantaren.ui.dialog.giftDialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

class GiftAdapterListener(private val dialog: LantaRenGiftDialog) :
    BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val micAdapter = dialog.micGiftAdapter
        // A null gift id skips the toggle, but numberText is still refreshed below.
        val micGift = micAdapter.data[position]
        val micId = micGift.id
        val selectedMicGiftIds = micAdapter.selectedIds
        micId?.let {
            if (!selectedMicGiftIds.contains(it)) {
                if (!selectedMicGiftIds.contains(micId)) {  // 防止重复添加
                    selectedMicGiftIds.add(micId)
                }
            } else {
                if (selectedMicGiftIds.contains(micId)) {
                    selectedMicGiftIds.remove(micId)
                }
            }
            micAdapter.notifyItemChanged(position)
        }
        // numberText is selected only when every row is chosen: 4 rows with 4 selected ids gives
        // true, and 3 ids gives false.
        dialog.binding.numberText.isSelected = selectedMicGiftIds.size == micAdapter.data.size
    }

    override fun onLoadMoreRequested() {
        if (dialog.jackpotSelected) {
            // Because loading is set before the query, later scroll events request nothing until
            // it is reset.
            if (dialog.hasMore && !dialog.loading) {
                dialog.loading = true
                val model = dialog.viewModel
                model.queryJackpotRank(dialog.currentPage + 1, dialog.selectedTabId)
            }
        } else {
            // Outside the jackpot tab, the adapter's load-more cycle ends at once.
            dialog.jackpotAdapter.loadMoreComplete()
        }
    }

}
