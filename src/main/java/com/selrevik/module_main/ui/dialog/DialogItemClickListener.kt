/*
 * Routes list-item taps in four different dialogs, with mode saying which dialog fragment is
 * meant. Each branch casts fragment to that dialog type, so a mode that does not match the dialog
 * throws ClassCastException. Every branch stores the tapped item in the dialog's adapter or view
 * model, then redraws or closes.
 */
package com.selrevik.module_main.ui.dialog

import android.view.View
import app.binding2.AvatarListBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.common.basemvp.dialog.BaseDialogFragment

public class DialogItemClickListener(
    val fragment: BaseDialogFragment<*>,
    val mode: Int
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        when (mode) {
            0 -> {
                val dialog = fragment as ChatGiftUnlockDialog
                val giftAdapter = dialog.adapter
                // getItem returns null for an out-of-range position, which clears the selection.
                // notifyDataSetChanged redraws every row, so the old highlight goes away.
                giftAdapter.selectedGift = giftAdapter.getItem(position)
                giftAdapter.notifyDataSetChanged()
            }
            1 -> {
                val dialog = fragment as HomeGameListDialog
                if (dialog.hotGameAdapter.getItem(position) != null) {
                    val vm = dialog.homeGameViewModel
                    // Only a position that has an item is published. dismissAllowingStateLoss
                    // still closes the dialog after its state has been saved.
                    vm.selectedIndex.value = position
                    dialog.dismissAllowingStateLoss()
                }
            }
            2 -> {
                val dialog = fragment as MallBuyGoodsDialog
                val list = dialog.mallBean?.priceList
                val item = list?.getOrNull(position)
                dialog.skuAdapter.selectedPrice = item
                dialog.skuAdapter.notifyDataSetChanged()
                val lowest = dialog.mallBean?.priceList?.let { it.firstOrNull() }?.price
                val binding = dialog.binding as AvatarListBinding
                // The label shows the selected price when the first entry has a price, and
                // otherwise the selected entry's coinName. For example, a first price of 100 and a
                // tapped price of 200 show "200".
                if (lowest != null) {
                    binding.nameText.text = "${dialog.skuAdapter.selectedPrice?.price.toString()}"
                } else {
                    binding.nameText.text = dialog.skuAdapter.selectedPrice?.coinName
                }
            }
            else -> {
                val dialog = fragment as RedeemBuyGoodsDialog
                val item = dialog.mallBean?.priceList?.getOrNull(position)
                dialog.skuAdapter.selectedPrice = item
                dialog.skuAdapter.notifyDataSetChanged()
                dialog.updatePriceText(dialog.skuAdapter.selectedPrice)
            }
        }
    }
}
