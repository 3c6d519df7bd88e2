/*
 * Pages the NIM SDK's recent-contact list into a ConversationListView, following the same
 * anchor-based flow as ConversationBasisPresenter but passing a different last argument to
 * PresenterResultCallback.
 */
package com.selrevik.module_main.present

import mvp.BasePresenter
import contract.ConversationListView
import app.chat.model.ConversationInfoBean

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.uinfo.UserService

class ConversationPresenter(rootView: ConversationListView) :
    BasePresenter<ConversationListView?>(rootView) {

    @JvmField val msgService: MsgService = NIMClient.getService(MsgService::class.java)
    val userService: UserService = NIMClient.getService(UserService::class.java)

    val pageSize = 100
    var lastContact: RecentContact? = null

    /**
     * A reset drops the anchor, so the query starts again from the newest contact; without a
     * reset, whatever is in lastContact is used as the anchor.
     */
    fun loadRecentContacts(reset: Boolean) {
        if (reset) {
            lastContact = null
        }
        val onResult: (Boolean, Boolean, List<ConversationInfoBean>?) -> Unit = { isReset, hasMore, list ->
            view?.showRecentContacts(list, isReset, hasMore)
        }
        val contact = lastContact
        val future = if (contact == null) {
            msgService.queryRecentContacts(pageSize)
        } else {
            msgService.queryRecentContacts(contact, QueryDirectionEnum.QUERY_OLD, pageSize)
        }
        future.setCallback(PresenterResultCallback(this, onResult, 3))
    }
}
