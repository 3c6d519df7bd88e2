/*
 * Dispatches a tap on a VIP backpack button to one action, chosen by the clickType given at
 * construction. 0 and 2 apply the selected VIP item through viewModel.useItem with type VIP, 1
 * opens the package dialog and rebinds the btnState observer, 3 opens the buy dialog, and every
 * other value routes to the gift-recipient screen.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

import android.view.View
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.example.common.utils.AppUtils.showDialogSafely
import com.selrevik.module_main.ui.fragment.userBackpack.InitDisableLoadingAction as VipWearLoadingCallback
import com.selrevik.module_main.ui.fragment.userBackpack.InitMarkSelectedAction as VipWearSelectionCallback
import com.selrevik.module_main.ui.fragment.userBackpack.SetBtnRemoveSelectedAction as VipRemoveSelectedCallback
import com.selrevik.module_main.ui.fragment.userBackpack.SetBtnDisableLoadingAction as VipSetBtnLoadingCallback
import com.selrevik.module_main.ui.fragment.userBackpack.SetBtnMarkSelectedAction as VipWearStateUpdateCallback

class UserBackpackVipClickListener(val fragment:UserBackpackVipFragment, val clickType: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(clickType){
            0 ->{
                // Runs before useItem so it takes effect ahead of both callbacks; selectedBean may
                // be null here.
                fragment.onEnabledChanged(true)
                // Cases 0 and 2 send the same wear request; on success both redraw the list with
                // the new worn item.
                fragment.viewModel.useItem(fragment.selectedBean,"VIP",
                    VipWearLoadingCallback(fragment), VipWearSelectionCallback(fragment))
            }
            1->{//使用
                //更新"使用"按钮的状态
                fragment.viewModel.btnState.setValue(false)
                // Needs a selection: a null selectedBean throws at !!, after btnState has already
                // been set to false.
                val showDialog = ARouter.getInstance().build("/module_mine/dialog/open_package")
                    .withSerializable("mallBean", fragment.selectedBean!!)
                    .navigation() as DialogFragment
                showDialog.showDialogSafely(fragment.childFragmentManager, "open_package")
                // Clearing observers tied to viewLifecycleOwner first leaves one btnState observer
                // for that owner, however many times the button is tapped.
                fragment.viewModel.btnState.removeObservers(fragment.viewLifecycleOwner)
                fragment.viewModel.btnState.observe(fragment.viewLifecycleOwner, UserBackpackVipFragment.FunctionObserver(
                    VipRemoveSelectedCallback(fragment)
                ))
            }
            2->{
                fragment.onEnabledChanged(true)
                // Only the first callback differs from case 0: VipSetBtnLoadingCallback instead of
                // VipWearLoadingCallback.
                fragment.viewModel.useItem(fragment.selectedBean,"VIP",
                    VipSetBtnLoadingCallback(fragment), VipWearSelectionCallback(fragment))
            }
            3-> {//购买
                fragment.selectedBean?.let {
                    (ARouter.getInstance().build("/module_mine/dialog/bugGoods")
                        .withSerializable("mallBean", it)
                        .navigation() as DialogFragment)
                        .showDialogSafely(fragment.parentFragmentManager, "userBackpackBuyGoods")
                }
            }
            else ->{//赠送
                // There is no case 4 here, so 4 and any other unlisted value land on gifting
                // rather than buying as in the other backpack listeners; without a selection
                // nothing opens.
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
        }
    }
}
