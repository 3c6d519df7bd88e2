package com.example.common.event

import androidx.lifecycle.MutableLiveData
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve

/** The message tab's unread counts: chats (from IM) plus notices; unreadCountData drives the tab badge. */
object UnreadMsgEvent {
    @JvmField
    val msgServiceObserve: Lazy<MsgServiceObserve> = lazy { NIMClient.getService(MsgServiceObserve::class.java) }

    @JvmField
    var chatUnreadCount = 0

    @JvmField
    var noticeUnreadCount = 0

    @JvmField
    var unreadCount = 0

    @JvmField
    val unreadCountData = MutableLiveData<Int>()

    /** Reads the chats' unread total from IM and posts the tab's total. */
    @JvmStatic
    fun refreshChatUnread() {
        chatUnreadCount = NIMClient.getService(MsgService::class.java).totalUnreadCount
        unreadCount = chatUnreadCount + noticeUnreadCount
        unreadCountData.postValue(unreadCount)
    }
}
