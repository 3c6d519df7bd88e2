/*
 * Routes clicks from a package dialog and from the in-app message notification banner; payload
 * carries the data each action needs. Both banner paths first call
 * removeCallbacksAndMessages(null) on MsgNotifyView's shared handler, which drops every queued
 * callback. They then hide the banner and reset isMsgShowing, and only after that do they
 * navigate. The message list path also empties pendingMessages, so messages waiting to be shown
 * are discarded.
 */
package com.selrevik.module_main.ui.dialog

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.AppUtils as CommonUtils
import com.net.retrofit.bean.MallBean
import com.netease.nimlib.m.ScreenHelpers
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.selrevik.module_main.ui.viewmodel.userBackpack.UserBackpackViewModel
import talnebex.SimpleRowBinding
import app.binding.EmptyStateBinding

// kind 0: open a package, 1: open the p2p chat of a notified message, else: open the message list
class DialogClickDispatcher(val kind: Int, val target: Any, val payload: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val d = target as OpenPackageDialog
                val vm = d.viewModel as UserBackpackViewModel
                // The opening is delegated to the view model with the package bean, and
                // OpenPackageSuccessAction is given the dialog.
                vm.openPackage(payload as MallBean, OpenPackageSuccessAction(d))
            }
            1 -> {
                val b = target as SimpleRowBinding
                val msg = payload as IMMessage
                MsgNotifyView.handler.removeCallbacksAndMessages(null)
                b.root.visibility = View.GONE
                MsgNotifyView.isMsgShowing = false
                // Opens the one-to-one chat with the sender, whose account is taken from the
                // message's fromAccount.
                ScreenHelpers.route("/module_chat/activity/chatp2p")
                    .withString("chat_account", msg.fromAccount)
                    .navigation()
            }
            else -> {
                val b = target as EmptyStateBinding
                val activity = payload as AppCompatActivity
                MsgNotifyView.handler.removeCallbacksAndMessages(null)
                MsgNotifyView.pendingMessages.clear()
                b.root.visibility = View.GONE
                MsgNotifyView.isMsgShowing = false
                // The match is on the activity's simple class name. Only an activity class named
                // exactly LantaRenActivity gets the bottom sheet; any other activity opens the
                // message list page.
                if (activity.javaClass.simpleName == "LantaRenActivity") {
                    // The route's navigation result is cast to DialogFragment, so this path must
                    // resolve to a dialog fragment.
                    val fragment = ScreenHelpers.route(
                        "/module_chat/dialog/bottom_sheet_crystal_conversation"
                    ).navigation() as DialogFragment
                    val fm = activity.supportFragmentManager
                    CommonUtils.showDialogSafely(fragment, fm, "crystal_user_message_bottom")
                } else {
                    AppRouter.navigate("/module_chat/activity/msg_list")
                }
            }
        }
    }
}
