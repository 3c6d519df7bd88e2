/*
 * Routes a tap on a profile-card backpack button by clickType. 0 opens the package dialog, 1 and 2
 * wear the selected card through viewModel.useItem with type ROOM_CARD, 3 routes to the
 * gift-recipient screen, and anything else opens the buy dialog. The numbering differs from the
 * other backpack listeners, where 0 wears and 1 opens the package. The callbacks and the observer
 * wrapper are nested classes of UserBackpackProfileCardFragment.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

import android.view.View
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.example.common.utils.AppUtils.showDialogSafely

class UserBackpackProfileCardClickListener(val fragment:UserBackpackProfileCardFragment, val clickType: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(clickType){
            0->{//使用
                //更新"使用"按钮的状态
                fragment.viewModel.btnState.setValue(false)
                // Requires a selection: a null selectedBean throws at !!, after btnState has
                // already been set to false.
                val showDialog = ARouter.getInstance().build("/module_mine/dialog/open_package")
                    .withSerializable("mallBean", fragment.selectedBean!!)
                    .navigation() as DialogFragment
                // Hosted by childFragmentManager, so the dialog belongs to this fragment, while
                // the buy branches use parentFragmentManager.
                showDialog.showDialogSafely(fragment.childFragmentManager, "open_package")
                // Removing first leaves a single btnState observer for this owner, however often
                // the button is tapped.
                fragment.viewModel.btnState.removeObservers(fragment.viewLifecycleOwner)
                fragment.viewModel.btnState.observe(fragment.viewLifecycleOwner,UserBackpackProfileCardFragment.ObserverWrapper(
                    UserBackpackProfileCardFragment.RemoveSelectedCallback(fragment)
                ))
            }
            1 ->{
                fragment.onEnabledChanged(true)
                // Cases 1 and 2 send the same wear request; on success both redraw the list with
                // the new worn item.
                fragment.viewModel.useItem(fragment.selectedBean,"ROOM_CARD",
                    UserBackpackProfileCardFragment.SetBtnLoadingCallback(fragment), UserBackpackProfileCardFragment.WearSelectionCallback(fragment))
            }
            2->{
                fragment.onEnabledChanged(true)
                // Same request as case 1; only the first callback differs, WearLoadingCallback
                // instead of SetBtnLoadingCallback.
                fragment.viewModel.useItem(fragment.selectedBean,"ROOM_CARD",
                    UserBackpackProfileCardFragment.WearLoadingCallback(fragment), UserBackpackProfileCardFragment.WearSelectionCallback(fragment))
            }
            3->{//赠送
                // Nothing happens without a selection; a null privilegeExpireDays is sent as an
                // empty giftDays.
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
            4->{//购买
                fragment.selectedBean?.let {
                    (ARouter.getInstance().build("/module_mine/dialog/bugGoods")
                        .withSerializable("mallBean", it)
                        .navigation() as DialogFragment)
                        .showDialogSafely(fragment.parentFragmentManager, "userBackpackBuyGoods")
                }
            }
            else->{//购买
                // clickType 5, or any other unlisted value, opens the same buy dialog as case 4.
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
