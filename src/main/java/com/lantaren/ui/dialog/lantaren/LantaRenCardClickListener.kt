/*
 * Handles taps on a user card dialog, picking one navigation path from the action code fixed at
 * construction. Each branch reads the dialog's userInfoViewModel live data at click time and
 * quietly returns when the value it needs is null. Action 0 opens a medals dialog inside the card
 * dialog, 1 opens another user's page and closes the card, 2 routes by CP status, and any other
 * code opens the CP detail page.
 */
package com.lantaren.ui.dialog.lantaren

import android.view.View
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.example.common.basemvvm.AppRouter

class LantaRenCardClickListener(@JvmField val dialog: LantaRenCardDialog, @JvmField val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(action){
            0 -> {

                val userId = dialog.userInfoViewModel.userId.value ?: return
                val userInfoList = dialog.userInfoViewModel.userInfo.value
                // Comparing with true treats a null userInfo and a false flag alike, so the medals
                // dialog opens only when the flag is explicitly true.
                if (userInfoList?.isShowGiftBoard == true) {
                    val dialog = AppRouter.loadWithString(
                        "/module_lantaren/dialog/medalsList", "userId", userId,
                        "null cannot be cast to non-null type androidx.fragment.app.DialogFragment"
                    ) as DialogFragment
                    // The local val shadows the constructor property, hence this.dialog; using its
                    // child fragment manager places the medals dialog inside the card dialog.
                    dialog.show(this.dialog.childFragmentManager, "LantaRenMedalsDialog")
                }
            }
            1 ->{
                val userId = dialog.userInfoViewModel.userId.value ?: return
                ARouter.getInstance().build("/module_main/activity/otherUserIfo")
                    .withString("userId",userId)
                    .navigation()
                // Dismissing with state loss allowed avoids an exception if the card's state was
                // already saved while navigation started.
                dialog.dismissAllowingStateLoss()
            }
            2 ->{
                val userInfo = dialog.userInfoViewModel.userInfo.value ?: return
                val cpInfo = userInfo.cpStateInfoValue ?: return

                // Only the exact string "YES" opens the partner's page by cpUserId; any other
                // status, including null, opens CP detail for the card's own user, and does
                // nothing if that userId is null.
                if (cpInfo.cpStatus == "YES") {
                    AppRouter.navigateWithString(
                        "/module_main/activity/otherUserIfo",
                        "userId", cpInfo.cpUserId
                    )
                } else {
                    dialog.userInfoViewModel.userId.value?.let {
                        AppRouter.navigateWithString(
                            "/module_lantaren/activity/cp_detail",
                            "userId", it
                        )
                    }
                }
            }
            else ->{
                // Reached by every action other than 0, 1 and 2, e.g. 3.
                val userId = dialog.userInfoViewModel.userId.value ?: return
                AppRouter.navigateWithString("/module_lantaren/activity/cp_detail", "userId", userId)
            }
        }
    }
}
