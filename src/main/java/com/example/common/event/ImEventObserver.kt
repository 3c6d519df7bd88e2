package com.example.common.event

import com.netease.nimlib.sdk.Observer

/**
 * The IM observers the app registers, told apart by [type]: 0 recent contacts changed (the chats'
 * unread total is read again), 1 broadcast messages, 3 notices, 4 the SDK's main-process start.
 * Only type 0 changes app state; the others are registered so IM can deliver to them.
 */
class ImEventObserver(private val type: Int) : Observer<Any?> {
    override fun onEvent(t: Any?) {
        if (type == 0) UnreadMsgEvent.refreshChatUnread()
    }
}
