/*
 * Turns a click on one of the bubble fragment's buttons into an action on the fragment's
 * selectedBean, with the action chosen by the index passed at construction. Indexes 0 and 2 call
 * the view model's useSlot with the "BUBBLE" type. Index 1 opens the open_package dialog and ties
 * btnFirst to the buttonEnabled LiveData. Index 4 routes to the gift-recipient screen, and index 3
 * and every other index open the bugGoods dialog. selectedBean is read inside onClick, so a
 * listener built early still acts on whatever is selected at the moment of the click.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.example.common.utils.AppUtils.showDialogSafely as showDialog
import com.netease.nimlib.m.ScreenHelpers

// Handles the button clicks of the fragment; index selects the action.
class UserBackpackBubbleClickListener(
    val fragment: UserBackpackBubbleFragment,
    val index: Int
) : android.view.View.OnClickListener {
    /**
     * The clicked view v is never read, so the action depends only on index and on the fragment's
     * state at click time.
     */
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // This runs before useSlot, so the fragment is marked busy before either callback
                // can fire; only the first callback passes false back.
                fragment.onEnabledChanged(true)
                // Both callbacks re-enable btnFirst, so the button returns after either a
                // successful or a failed slot call; the first runs when the call ends either way,
                // and also ends the busy state.
                fragment.viewModel.useSlot(
                    fragment.selectedBean, "BUBBLE", {
                        fragment.onEnabledChanged(false)
                        fragment.binding.btnFirst.isEnabled = true
                    }, {
                        fragment.binding.btnFirst.isEnabled = true
                    }
                )
            }

            1 -> {
                // buttonEnabled is set to false before the observer below is attached, so the
                // observer receives this false when it is attached to a started view lifecycle,
                // and btnFirst stays disabled until something posts true.
                fragment.viewModel.buttonEnabled.setValue(false)
                // The !! throws when nothing is selected, whereas indexes 3 and 4 skip the action
                // on a null selection.
                val mallBean = fragment.selectedBean!!
                (ARouter.getInstance().build("/module_mine/dialog/open_package")
                    .withSerializable("mallBean", mallBean)
                    .navigation() as DialogFragment).showDialog(
                        fragment.childFragmentManager,
                        "open_package"
                    )
                // Removing earlier observers for this owner first stops repeated clicks from
                // stacking observers; it also drops any other buttonEnabled observer registered
                // with the same view lifecycle owner.
                fragment.viewModel.buttonEnabled.removeObservers(fragment.viewLifecycleOwner)
                // Because the observer is bound to viewLifecycleOwner, it is removed when the
                // fragment's view is destroyed.
                fragment.viewModel.buttonEnabled
                    .observe(fragment.viewLifecycleOwner, Observer {
                        fragment.binding.btnFirst.isEnabled = it
                    })
            }

            2 -> {
                // This is the same sequence and the same pair of callbacks as index 0, so both
                // indexes behave identically.
                fragment.onEnabledChanged(true)
                fragment.viewModel.useSlot(
                    fragment.selectedBean, "BUBBLE", {
                        fragment.onEnabledChanged(false)
                        fragment.binding.btnFirst.isEnabled = true
                    }, {
                        fragment.binding.btnFirst.isEnabled = true
                    }
                )
            }

            3 -> {
                // A null selection makes the click do nothing; the dialog is shown on the parent
                // fragment manager, not the child one used for open_package.
                val data = fragment.selectedBean
                if (data != null) {
                    (ScreenHelpers.navigateWithSerializable(
                        "/module_mine/dialog/bugGoods",
                        "mallBean",
                        data,
                        "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                    ) as DialogFragment).showDialog(
                        fragment.parentFragmentManager,
                        "userBackpackBuyGoods"
                    )
                }
            }
            4 -> {
                val data = fragment.selectedBean
                if (data != null) {
                    // The bean's fields travel as string extras: a null privilegeExpireDays is
                    // sent as "", and resourceName is sent twice, under both giftName and
                    // resourceName.
                    ScreenHelpers.route("/module_mine/activity/chooseGiftRecipient")
                        .withString("giftName", data.resourceName)
                        .withString(
                            "giftIcon",
                            data.thumbnailUrl
                        ).withString("giftDays", data.privilegeExpireDays ?: "")
                        .withString("giftId", data.id).withString("langName", data.langName)
                        .withString("resourceName", data.resourceName).navigation()
                }
            }

            else -> {

                // Any index outside 0–4, for example 7, lands here and opens the same bugGoods
                // dialog as index 3.
                val data = fragment.selectedBean
                if (data != null) {
                    (ScreenHelpers.navigateWithSerializable(
                        "/module_mine/dialog/bugGoods",
                        "mallBean",
                        data,
                        "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                    ) as DialogFragment).showDialog(
                        fragment.parentFragmentManager,
                        "userBackpackBuyGoods"
                    )
                }
            }
        }
    }
}
