/*
 * Dispatches a click on the ID card fragment's buttons, using the index fixed at construction.
 * Index 0 routes to the gift-recipient screen with the selected bean's fields. Index 1 and every
 * other index open the useIdCard dialog on the parent fragment manager. Each branch reads
 * selectedBean when the click happens and does nothing visible if it is null.
 */
package com.selrevik.module_main.ui.fragment.userBackpack

import android.view.View
import androidx.fragment.app.DialogFragment
import com.example.common.utils.AppUtils.showDialogSafely as showDialog
import com.netease.nimlib.m.ScreenHelpers

// Handles the button clicks of the fragment; index selects the action.
class UserBackpackIdCardClickListener(
    val fragment: UserBackpackIdCardFragment,
    val index: Int
) : android.view.View.OnClickListener {
    /**
     * The clicked view is not used; only index and the fragment's current selection matter.
     */
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // A null selection skips navigation; privilegeExpireDays falls back to "" and
                // resourceName is sent under two keys.
                val data = fragment.selectedBean
                if (data != null) {
                    ScreenHelpers.route("/module_mine/activity/chooseGiftRecipient")
                        .withString("giftName", data.resourceName)
                        .withString("giftIcon", data.thumbnailUrl)
                        .withString("giftDays", data.privilegeExpireDays ?: "")
                        .withString("giftId", data.id)
                        .withString("langName", data.langName)
                        .withString("resourceName", data.resourceName)
                        .navigation()
                }
            }
            1 -> {
                // The dialog receives the whole bean as a serializable extra under mallBean and is
                // shown with the UseIdCardDialog tag.
                val data = fragment.selectedBean
                if (data != null) {
                    (ScreenHelpers.navigateWithSerializable(
                        "/module_mine/dialog/useIdCard",
                        "mallBean",
                        data,
                        "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                    ) as DialogFragment).showDialog(
                        fragment.parentFragmentManager,
                        "UseIdCardDialog"
                    )
                }
            }
            else -> {
                // This runs before the null check, so onEnabledChanged(true) fires even when
                // nothing is selected, and nothing in this listener passes false afterwards.
                fragment.onEnabledChanged(true)
                val data = fragment.selectedBean
                if (data != null) {
                    (ScreenHelpers.navigateWithSerializable(
                        "/module_mine/dialog/useIdCard",
                        "mallBean",
                        data,
                        "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                    ) as DialogFragment).showDialog(
                        fragment.parentFragmentManager,
                        "UseIdCardDialog"
                    )
                }
            }
        }
    }
}
