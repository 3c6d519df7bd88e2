/*
 * Opens the private chat screen through ARouter, passing the account with its chat prefix added
 * and marking the peer as not a new friend.
 */
package com.example.common.utils.launch

import com.alibaba.android.arouter.launcher.ARouter
import androidx.fragment.app.FragmentActivity
import com.example.common.utils.addImAccountPrefix as toChatAccount

/**
 * 跳转私聊
 */
class ChatP2PTask(private val imAccount: String) : LaunchTask() {

    override fun onLaunch(activity: FragmentActivity) {
        ARouter.getInstance()
        ARouter.getInstance().build("/module_chat/activity/chatp2p")
            .withString("chat_account", imAccount.toChatAccount())
            .withBoolean("isNewFriend", false)
            .navigation()
    }
}
