package com.example.common.utils.launch

import abpttjps.abzjqhgw_2
import androidx.fragment.app.FragmentActivity
import com.example.common.utils.toChatAccount

/**
 * 跳转私聊
 */
class ChatP2PTask(private val imAccount: String) : LaunchTask() {

    override fun onLaunch(activity: FragmentActivity) {
        abzjqhgw_2.abvqxjzf()
        // The account is converted with toChatAccount before passing, and isNewFriend is always
        // false.
        abzjqhgw_2.abzjqhgw("/module_chat/activity/chatp2p")
            .withString("chat_account", imAccount.toChatAccount())
            .withBoolean("isNewFriend", false)
            .navigation()
    }
}
