/*
 * Picks a GiftTopType from the selected gift item and the pager's current tab, and posts it to the
 * view model's topType. The tab is found by looking up the pager position in dialog.tabTypes and
 * comparing that entry with string resource ids. The selection's isWeekStart only matters on the
 * lucky tab and on the fallback branch.
 */
package com.lantaren.ui.dialog.giftDialog

import com.emicaluclator.loancalculations.R
import com.net.retrofit.bean.LantaRenGiftBean
import com.lantaren.ui.viewmodel.lantaRenGiftDialog.LantaRenGiftViewModel
import app.lantaren.binding.LantaRenMainBinding

internal class InitListenerTabSelectHandler(private val dialog: LantaRenGiftDialog) : (Any?) -> Unit {
    override fun invoke(selection: Any?) {
        selection as LantaRenGiftBean.LantaRenGiftBeanItem.GiftDisplayVO?
        val tabTypes = dialog.tabTypes
        // With no selection, only the lucky-duo tab keeps LUCKY_POOL. Any other tab gets EMPTY,
        // and so does a pager position that has no entry in tabTypes, because getOrNull returns
        // null.
        if (selection == null) {
            val currentTab = tabTypes.getOrNull((dialog.binding as LantaRenMainBinding).pager.currentItem)
            dialog.viewModel.topType.postValue(
                if (currentTab == R.string.lantaren_text_lucky_duo) {
                    LantaRenGiftViewModel.GiftTopType.LUCKY_POOL
                } else {
                    LantaRenGiftViewModel.GiftTopType.EMPTY
                }
            )
            return
        }
        // With a selection, the entry is read with a plain index rather than getOrNull.
        when (tabTypes[(dialog.binding as LantaRenMainBinding).pager.currentItem]) {
            R.string.lantaren_text_lucky_duo -> dialog.viewModel.topType.postValue(LantaRenGiftViewModel.GiftTopType.LUCKY_POOL)
            // A week-start item on the lucky tab posts WEEK, any other item posts LUCK.
            R.string.lantaren_text_lucky ->
                dialog.viewModel.topType.postValue(
                    if (selection.isWeekStart)
                        LantaRenGiftViewModel.GiftTopType.WEEK
                    else
                        LantaRenGiftViewModel.GiftTopType.LUCK
                )
            // Custom ignores isWeekStart; the fallback branch below posts WEEK or DEFAULT.
            R.string.lantaren_text_custom -> dialog.viewModel.topType.postValue(LantaRenGiftViewModel.GiftTopType.CUSTOM)
            else -> dialog.viewModel.topType.postValue(
                if (selection.isWeekStart)
                    LantaRenGiftViewModel.GiftTopType.WEEK
                else
                    LantaRenGiftViewModel.GiftTopType.DEFAULT
            )
        }
    }
}
