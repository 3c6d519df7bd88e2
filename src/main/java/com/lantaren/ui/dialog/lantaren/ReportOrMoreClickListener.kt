/*
 * Curried click handler for a card dialog's report or more button. Room owners and CP users get
 * the more-user dialog for the shown user, which is shown at most once per tag. Everyone else gets
 * a report dialog that is handed a fixed list of reason strings. Either way the card dialog is
 * dismissed afterwards, but only when the user data that branch needs is present.
 */
package com.lantaren.ui.dialog.lantaren

import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R

import java.util.ArrayList

internal val REPORT_OR_MORE_CLICK_LISTENER: ((LantaRenCardDialog) -> ((View) -> Unit)) = { dialog ->
    { _ ->
        with(dialog) {
            // Null room info counts as neither owner nor CP user, so it falls through to the
            // report branch.
            if (roomViewModel.roomInfo.value?.isOwner == true || roomViewModel.roomInfo.value?.isCpUser == true) {
                userInfoViewModel.userInfo.value?.let { info ->
                    val tag = "LantaRenMoreUserDialog"
                    val fragmentManager: FragmentManager = parentFragmentManager
                    val fragment = fragmentManager.findFragmentByTag(tag)
                    // If a fragment with this tag is already added, no second copy is shown, but
                    // the card dialog still closes below.
                    if ((fragment == null || fragment.isAdded == false)) {
                        val fragmentForResult = ARouter.getInstance().build("/module_lantaren/dialog/moreUser")
                            .withSerializable("lantaRenUserInfoResponse", info).navigation() as DialogFragment
                        fragmentForResult.show(fragmentManager, tag)
                    }
                    dismissAllowingStateLoss()
                }
            } else {
                userInfoViewModel.userInfo.value?.let { info ->
                    info.id?.let { id ->
                        val fragmentManager = parentFragmentManager
                        // Resource ids of the report reasons, handed to the report dialog under
                        // the key "list".
                        val list = ArrayList<Int>().apply {
                            add(R.string.lantaren_text_room_report_1)
                            add(R.string.lantaren_text_room_report_2)
                            add(R.string.lantaren_text_room_report_3)
                            add(R.string.lantaren_text_room_report_4)
                            // 儿童安全的举报原因
                            add(R.string.report_reason_child_safety)
                        }
                        (ARouter.getInstance()
                            .build("/module_lantaren/dialog/report")
                            .withIntegerArrayList("list", list)
                            .withString("reportId", id)
                            .withString("isRoom", "NO")
                            .navigation() as DialogFragment)
                            .show(fragmentManager, null)

                        // Reached only when user info with a non-null id is present, so the report
                        // dialog was shown first.
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }
}
