/*
 * Turns a tap on a rides backpack button into one action, chosen by the clickType given at
 * construction and using the fragment's viewModel and its current selectedBean. 0 and 2 wear the
 * ride through useItem with type RIDE, and 1 opens the package dialog and rebinds the btnState
 * observer. 3 and any unlisted value open the buy dialog, and 4 routes to the gift-recipient
 * screen.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

import android.view.View
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.example.common.utils.AppUtils.showDialogSafely
import com.selrevik.module_main.ui.fragment.userBackpack.SetBtnStateLoadingOff as RidesWearLoadingCallback
import com.selrevik.module_main.ui.fragment.userBackpack.ListenerSelectCurrent as RidesWearSelectionCallback
import com.selrevik.module_main.ui.fragment.userBackpack.SetBtnStateRemoveSelected as RidesRemoveSelectedCallback
import com.selrevik.module_main.ui.fragment.userBackpack.ListenerLoadingOff as RidesSetBtnLoadingCallback
import com.selrevik.module_main.ui.fragment.userBackpack.SetBtnStateSelectCurrent as RidesWearStateUpdateCallback

class UserBackpackRidesClickListener(val fragment:UserBackpackRidesFragment, val clickType: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(clickType){
            0 ->{
                // onEnabledChanged(true) is called before useItem so it precedes both callbacks; a
                // null selectedBean is forwarded unchecked.
                fragment.onEnabledChanged(true)
                // Cases 0 and 2 send the same wear request; on success both redraw the list with
                // the new worn item.
                fragment.viewModel.useItem(fragment.selectedBean,"RIDE",
                    RidesWearLoadingCallback(fragment), RidesWearSelectionCallback(fragment))
            }
            1->{//使用
                //更新"使用"按钮的状态
                fragment.viewModel.btnState.setValue(false)
                // The route result is cast to DialogFragment, and selectedBean!! throws when
                // nothing is selected, leaving btnState already set to false.
                val showDialog = ARouter.getInstance().build("/module_mine/dialog/open_package")
                    .withSerializable("mallBean", fragment.selectedBean!!)
                    .navigation() as DialogFragment
                showDialog.showDialogSafely(fragment.childFragmentManager, "open_package")
                // Removing this owner's observers before observing again means a second tap
                // replaces the LiveDataObserver instead of adding another, so
                // RidesRemoveSelectedCallback is not registered twice.
                fragment.viewModel.btnState.removeObservers(fragment.viewLifecycleOwner)
                fragment.viewModel.btnState.observe(fragment.viewLifecycleOwner, UserBackpackRidesFragment.LiveDataObserver(
                    RidesRemoveSelectedCallback(fragment)
                ))
            }
            2->{
                fragment.onEnabledChanged(true)
                // Differs from case 0 only in the first callback: RidesSetBtnLoadingCallback
                // instead of RidesWearLoadingCallback.
                fragment.viewModel.useItem(fragment.selectedBean,"RIDE",
                    RidesSetBtnLoadingCallback(fragment), RidesWearSelectionCallback(fragment))
            }
            3-> {//购买
                // Shown on parentFragmentManager under the tag userBackpackBuyGoods, unlike the
                // package dialog, which goes on childFragmentManager.
                fragment.selectedBean?.let {
                    (ARouter.getInstance().build("/module_mine/dialog/bugGoods")
                        .withSerializable("mallBean", it)
                        .navigation() as DialogFragment)
                        .showDialogSafely(fragment.parentFragmentManager, "userBackpackBuyGoods")
                }
            }
            4 ->{//赠送
                // With no selection nothing opens; giftDays becomes an empty string when
                // privilegeExpireDays is null.
                fragment.selectedBean?.let {
                    //去赠送页面
                    ARouter.getInstance().build("/module_mine/activity/chooseGiftRecipient")
                        .withString("giftName",it.resourceName)
                        .withString("giftIcon",it.thumbnailUrl)
                        .withString("giftDays",it.privilegeExpireDays?:"")
                        .withString("giftId",it.id)
                        .withString("langName",it.langName)
                        .withString("resourceName", it.resourceName)
                        .navigation()
                }
            }
            else->{//购买
                // Unlisted clickType values, for example 9, act the same as case 3.
                fragment.selectedBean?.let {
                    (ARouter.getInstance().build("/module_mine/dialog/bugGoods")
                        .withSerializable("mallBean", it)
                        .navigation() as DialogFragment)
                        .showDialogSafely(fragment.parentFragmentManager, "userBackpackBuyGoods")
                }
            }
        }
    }
}
