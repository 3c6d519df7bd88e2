/*
 * Dispatches the profile screen's clicks by index: 0 closes the screen, 1 opens the more-actions
 * dialog or the profile editor, 2 updates a state from the cover image, 3 opens the send-gift
 * dialog, and any other index opens a chat with the shown user. Data is read from the view model's
 * LiveData values, so the actions that need a loaded user do nothing while that value is null.
 */
package com.selrevik.module_main.ui.activity

import android.view.View
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.AppUtils as CommonUtils
import com.example.common.utils.appendAmpersand
import com.example.common.utils.appendUserId
import com.example.common.utils.formatParams
import com.selrevik.module_main.ui.dialog.UserInfoMoreDialog
import com.example.common.utils.appendPackageName

class UserInfoClickListener(
    private val activity: UserInfoActivity,
    private val clickIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (clickIndex) {
            0 -> {
                activity.finish()
            }

            1 -> {
                // The selected state of moreIcon picks the branch.
                if (activity.binding.moreIcon.isSelected) {
                    // If otherUser has not loaded yet, no dialog appears.
                    activity.viewModel.otherUser.value?.let {
                        // The dialog is built once and cached on the activity, so later taps reuse
                        // it with the user it was first given.
                        if (activity.moreDialog == null) {
                            activity.moreDialog = UserInfoMoreDialog(
                                activity, it, UserInfoActivity.MoreDialogListener(activity)
                            )
                        }
                        activity.moreDialog?.show()
                    }
                } else {
                    AppRouter.navigate("/module_mine/activity/editProfile")
                }
            }

            2 -> {
                // The cover image's current selected state is passed to updateState.
                activity.viewModel.updateState(activity.binding.coverImage.isSelected)
            }

            3 -> {
                // Builds the from value by joining the From tag, the package name, the position
                // tag and the user id with ampersands, then passing the result through
                // formatParams.
                val from = "From=SendGift".appendAmpersand()
                    .appendPackageName().appendAmpersand() +
                        "position=SendGiftFromUserInfo".appendAmpersand()
                            .appendUserId(activity.viewModel.userId.value.toString())
                            .appendAmpersand()
                            .formatParams()
                val userId = activity.viewModel.userId.value.toString()
                ARouter.getInstance()
                    .build("/module_lantaren/dialog/sendGift")
                    .withString("chatUserId", userId)
                    .withString("from", from)
                    .navigation()
                    .let {
                        // The route's navigation result is cast to DialogFragment and shown
                        // through showDialogSafely on the activity's fragment manager with an
                        // empty tag.
                        CommonUtils.showDialogSafely(
                            it as DialogFragment,
                            activity.supportFragmentManager, ""
                        )
                    }
            }

            else -> {
                // The chat opens only when the loaded user has an idKey, and that key is passed as
                // chat_account without the prefix CrystalMessageListener adds.
                activity.viewModel.otherUser.value?.user?.idKey?.let {
                    AppRouter.navigateWithString(
                        "/module_chat/activity/chatp2p",
                        "chat_account",
                        it
                    )
                }
            }
        }

    }

}
