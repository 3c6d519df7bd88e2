package com.example.common.event

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.selrevik.module_main.ui.dialog.MsgNotifyView

/**
 * The IM observers the app registers, told apart by [type]: 0 recent contacts changed (the chats'
 * unread total is read again), 1 broadcast messages, 3 received messages (each may show the
 * in-app notice), 4 the SDK's main-process start.
 */
class ImEventObserver(private val type: Int) : Observer<Any?> {
    override fun onEvent(t: Any?) {
        when (type) {
            0 -> UnreadMsgEvent.refreshChatUnread()
            // once the SDK has started: the recent contacts are watched for the chats' unread total
            4 -> if (t == true) app.startup.StartupTask(3).run()
            3 -> (t as? List<*>)?.filterIsInstance<IMMessage>()?.forEach {
                MsgNotifyView.showMsgInTopActivityView(it, true)
            }
        }
    }
}
