/*
 * Handles the options in a user info menu dialog: blocking or unblocking the shown user through
 * the API, closing the dialog, or opening the chat report page for that user.
 */
package com.selrevik.module_main.ui.dialog

import android.view.View
import com.net.retrofit.http.RetrofitManager2
import com.netease.nimlib.m.ScreenHelpers
import app.camerautil.ApmUtils
import app.ui.binding.TextTripleBinding

// kind 0: toggle block state, 1: close, else: open the report page
class UserInfoMoreClickListener(val dialog: UserInfoMoreDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The first option is disabled before the request is sent, so it takes no further
            // clicks while the request runs. The success and error actions receive the dialog to
            // handle the outcome.
            0 -> {
                (dialog.binding as TextTripleBinding).firstText.isEnabled = false
                val info = dialog.userBean
                // blockByYourself chooses the call: true sends unBlockUser and false sends
                // blockUser, each with the user id as a string.
                if (info.blockByYourself) {
                    var observable = RetrofitManager2.getApiService().unBlockUser(info.user.getId().toString())
                    // The subscription is added to the dialog's disposables, which hold it from
                    // then on.
                    ApmUtils.addTo(ApmUtils.subscribeWithClickGuard(observable, RemoveBlackSuccessAction(dialog), RemoveBlackErrorAction(dialog)), dialog.disposables)
                } else {
                    var observable = RetrofitManager2.getApiService().blockUser(info.user.getId().toString())
                    ApmUtils.addTo(ApmUtils.subscribeWithClickGuard(observable, AddBlackSuccessAction(dialog), AddBlackErrorAction(dialog)), dialog.disposables)
                }
            }
            1 -> {
                dialog.dismiss()
            }
            else -> {
                // The user object is passed to the report page before the dialog is dismissed.
                ScreenHelpers.route("/module_chat/activity/chatReport")
                    .withSerializable("userInfo", dialog.userBean.user)
                    .navigation()
                dialog.dismiss()
            }
        }
    }
}
