/*
 * Newest-first comparator: invoke(a, b) compares b.time to a.time, so later times sort earlier.
 */
package com.selrevik.module_main.present

import com.netease.nimlib.sdk.msg.model.RecentContact

// 按时间倒序排列
internal object ConversationPresenterGetRecentContactList1OnResult4 : (RecentContact, RecentContact) -> Int {
    override fun invoke(recentContact: RecentContact, recentContact2: RecentContact): Int {
        return recentContact2.time.compareTo(recentContact.time)
    }
}
