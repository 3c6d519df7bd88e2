package com.example.common.event

import androidx.lifecycle.MutableLiveData
import com.example.module_net.http.RetrofitManager
import com.net.retrofit.http.RetrofitManager2
import kotlin.reflect.subscribeRequest

/**
 * The "mine" tab's unread counts. The plain fields hold the latest values; the LiveData fields
 * carry them to the screens (guildUnread drives the tab badge, unreadCountsLiveData the bag).
 */
object UnreadMineEvent {
    @JvmField var visitorCount = 0
    @JvmField var fansCount = 0
    @JvmField var followCount = 0
    @JvmField var friendCount = 0
    @JvmField var taskCount = 0
    @JvmField var noticeCount = 0
    @JvmField var latestInfo: Any? = null
    @JvmField var visitorNumber = 0
    @JvmField var otherUnreadCount = 0

    @JvmField val visitorCountData = MutableLiveData<Int>()
    @JvmField val fansCountData = MutableLiveData<Int>()
    @JvmField val followCountData = MutableLiveData<Int>()
    @JvmField val friendCountData = MutableLiveData<Int>()
    @JvmField val taskCountData = MutableLiveData<Int>()
    @JvmField val noticeCountData = MutableLiveData<Int>()
    @JvmField val latestInfoData = MutableLiveData<Any?>()

    /** Open agency applications: all of them, the join requests and the leave requests. */
    @JvmField val guildUnread = MutableLiveData<Int>()
    @JvmField val friendUnread = MutableLiveData<Int>()
    @JvmField val groupUnread = MutableLiveData<Int>()
    @JvmField val reservedUnread = MutableLiveData<Int>()

    /** The total of the counts shown on the mine page. */
    @JvmField val unreadCountsLiveData = MutableLiveData<Int>()

    /** Posts the mine page's total: new visitors plus new followers and friends. */
    @JvmStatic
    fun postAllUnreadCounts() {
        unreadCountsLiveData.postValue(visitorNumber + otherUnreadCount)
    }

    /** Asks the server for the agency's open applications. */
    @JvmStatic
    fun requestGuildUnreadCount() {
        RetrofitManager2.getApiService().getApplyRed().subscribeRequest({
            val stats = it?.data
            guildUnread.postValue(stats?.total ?: 0)
            friendUnread.postValue(stats?.applyNum ?: 0)
            groupUnread.postValue(stats?.quitNum ?: 0)
        }, showToast = false)
    }

    /** Asks the server for the unread notices and posts the message tab's total. */
    @JvmStatic
    fun requestMessageUnreadCount() {
        RetrofitManager.api.getUnreadCount().subscribeRequest({
            UnreadMsgEvent.noticeUnreadCount = it?.data?.count ?: 0
            UnreadMsgEvent.refreshChatUnread()
        }, showToast = false)
    }

    /** The bag's count is part of the page total, which is posted again. */
    @JvmStatic
    fun requestMineBagUnreadCount() = postAllUnreadCounts()

    /** Refreshes the mine tab's counts when the tab is opened. */
    @JvmStatic
    fun abzjqhgw() {
        requestGuildUnreadCount()
        postAllUnreadCounts()
    }
}
