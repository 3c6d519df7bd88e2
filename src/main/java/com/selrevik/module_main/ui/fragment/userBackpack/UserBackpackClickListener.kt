/*
 * Handles the backpack buttons, with the action fixed by the type code passed in at construction
 * and read again on every click. Each action works on the fragment's selectedBean and viewModel.
 * Type 0 opens the package dialog and then hands the fragment's btnState LiveData to a fresh
 * observer. Types 1 and 2 send the same AVATAR_FRAME use request and differ only in the callback
 * that runs when it finishes. Type 3 opens the gift-recipient screen, and every other type opens
 * the buy dialog.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

import android.view.View
import androidx.fragment.app.DialogFragment
import com.example.common.utils.AppUtils as CommonUtils
import com.alibaba.android.arouter.launcher.ARouter as Router
import com.selrevik.module_main.ui.fragment.userBackpack.SetBtnStateRemoveWorn as SetBtnState21
import com.selrevik.module_main.ui.fragment.userBackpack.SetBtnStateMarkWorn as SetBtnState41
import com.selrevik.module_main.ui.fragment.userBackpack.SetBtnStateHideLoading as SetBtnState42
import com.selrevik.module_main.ui.fragment.userBackpack.InitListenerMarkWorn as InitListener31
import com.selrevik.module_main.ui.fragment.userBackpack.InitListenerHideLoading as InitListener32

/**
 * 背包内部点击
 *
 * @property fragment UserBackpackAvatarFrameFragment
 * @property type Int
 */
class UserBackpackClickListener(private val fragment: UserBackpackAvatarFrameFragment, private val type: Int) :View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0->{
                // The button state is set to false before the dialog is shown and before the new
                // observer is attached, so that observer receives false as the current value once
                // the owner is active.
                fragment.viewModel.btnState.value = false
                // This branch requires a selection, and the !! throws if selectedBean is null;
                // every other branch skips or passes the null instead.
                val bean = fragment.selectedBean!!
                Router.getInstance().build("/module_mine/dialog/open_package")
                    .withSerializable("mallBean", bean)
                    .navigation().let { dialog ->
                        val dialogTag = "open_package"
                        val manager = fragment.childFragmentManager
                        // The dialog is added to the fragment's child manager under the tag
                        // "open_package", while types 4 and up use the parent manager.
                        CommonUtils.showDialogSafely(dialog as DialogFragment, manager, dialogTag)
                        // This drops every btnState observer tied to the view lifecycle, so
                        // repeated clicks leave exactly one wrapper observing instead of stacking
                        // them.
                        fragment.viewModel.btnState.removeObservers(fragment.viewLifecycleOwner)
                        fragment.viewModel.btnState.observe(fragment.viewLifecycleOwner, UserBackpackAvatarFrameFragment.ObserverWrapper(SetBtnState21(fragment)))
                    }


            }
            1->{
                // The enabled flag is raised before the request is sent, and the request's own
                // callbacks lower it again.
                fragment.onEnabledChanged(true)
                // The selection is passed as it stands, possibly null, so useItem must cope with
                // no selection.
                fragment.viewModel.useItem(fragment.selectedBean, "AVATAR_FRAME",
                    onSuccess = InitListener31(fragment),
                    onFinally = SetBtnState42(fragment))
            }
            // Same request and success callback as type 1; only the finally callback differs.
            2-> {
                // This is the same as type 1 up to the finally callback.
                fragment.onEnabledChanged(true)
                fragment.viewModel.useItem(fragment.selectedBean, "AVATAR_FRAME",
                    onSuccess = InitListener31(fragment),
                    onFinally = InitListener32(fragment))
            }
            3->{
                // With no selection the click does nothing; the expiry days fall back to an empty
                // string when null.
                fragment.selectedBean?.let { bean ->
                    Router.getInstance().build("/module_mine/activity/chooseGiftRecipient")
                        .withString("giftName", bean.resourceName)
                        .withString("giftIcon", bean.thumbnailUrl)
                        .withString("giftDays", bean.privilegeExpireDays ?: "")
                        .withString("giftId", bean.id)
                        .withString("langName", bean.langName)
                        .withString("resourceName", bean.resourceName)
                        .navigation()
                }
            }
            4-> {
                // Type 4 and the else branch run identical code, so any type above 4, or a
                // negative one, also opens the buy dialog.
                fragment.selectedBean?.let { bean ->
                    (Router.getInstance().build("/module_mine/dialog/bugGoods")
                        .withSerializable("mallBean", bean)
                        .navigation() as DialogFragment).apply {
                        val dialogTag = "userBackpackBuyGoods"
                        // The parent fragment manager is used here, so this dialog belongs to the
                        // fragment's host rather than to the fragment itself.
                        val manager = fragment.parentFragmentManager
                        CommonUtils.showDialogSafely(this, manager, dialogTag)
                    }


                }

            }
            else -> {
                // This is reached for every type not matched above and behaves exactly like type
                // 4.
                fragment.selectedBean?.let { bean ->
                    (Router.getInstance().build("/module_mine/dialog/bugGoods")
                        .withSerializable("mallBean", bean)
                        .navigation() as DialogFragment).apply {
                        val dialogTag = "userBackpackBuyGoods"
                        val manager = fragment.parentFragmentManager
                        CommonUtils.showDialogSafely(this, manager, dialogTag)
                    }


                }

            }
        }
    }
}
