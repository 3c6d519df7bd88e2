/*
 * Handles one row of the chat-user settings screen, with the action chosen by the position it was
 * built with. Position 0 closes the screen and 1 asks for confirmation before clearing chat
 * history. Position 2 either unblocks at once or asks for confirmation before blocking. Any other
 * position opens the report page for the current user, and does nothing when no user is loaded.
 */
package com.selrevik.module_main.ui.activity

import android.view.View
import com.emicaluclator.loancalculations.R
import com.selrevik.module_main.present.ChatUserSettingPresenter
import ui.tipdialog.BaseTipDialog
import talnebex.SettingItemBinding as ChatUserSettingBinding
import com.alibaba.android.arouter.launcher.ARouter as PageRouter

class ChatUserSettingClickListener(private val activity: ChatUserSettingActivity, private val position: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        if (position == 0) {
            activity.finish()
        } else if (position == 1) {
            val dialog = BaseTipDialog(activity, -1)
            dialog.setCancelText(activity.getString(R.string.lantaren_text_tips))
            // The nickname is put into the message template, and an empty string is used when the
            // user or nickname is null.
            dialog.setMessage(activity.getString(R.string.chat_clear_someone_history).format(activity.user?.getNickname() ?: ""))
            // The history is cleared only through ChatClearHistoryListener when the dialog is
            // confirmed.
            dialog.callback = ChatClearHistoryListener(activity)
            dialog.show()

        } else if (position == 2) {
            (activity.binding as ChatUserSettingBinding).title.isEnabled = false
            // The title view has already been disabled in both branches. An unblock goes straight
            // to the presenter without a dialog, with an empty id when the user or id is missing.
            if (activity.blocked) {
                (activity.present as ChatUserSettingPresenter).removeBlockUser(activity.user?.getId()?.toString() ?: "")
            } else {
                val dialog = BaseTipDialog(activity, -1)
                dialog.setCancelText(activity.getString(R.string.lantaren_text_tips))
                dialog.setMessage(activity.getString(R.string.chat_rules_block_tips))
                // Blocking goes ahead only through ChatUserSettingConfirmListener once the user
                // confirms.
                dialog.callback = ChatUserSettingConfirmListener(activity)
                dialog.show()
            }
        } else {
            //跳转举报页面
            activity.user?.let { user ->
                PageRouter.getInstance().build("/module_chat/activity/chatReport").withSerializable("userInfo", user).navigation()
            }
        }
    }
}
