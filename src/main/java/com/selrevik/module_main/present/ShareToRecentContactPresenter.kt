/*
 * Pages through the IM SDK's recent contacts, then asks the API for those accounts' online status
 * and shows them to the view as unchecked share targets. loadRecentContacts starts the chain.
 * queryRecentAndFetchInfo asks for either the newest page or the page older than lastContact.
 * PresenterResultCallback passes the page flags and conversations to a lambda. That lambda strips
 * the IM prefix from each account, joins the accounts with commas and makes one network request.
 */
package com.selrevik.module_main.present

import mvp.BasePresenter
import app.chat.model.ConversationInfoBean
import com.example.common.utils.addImAccountPrefix as addImPrefix
import com.example.common.utils.removeImAccountPrefix as removeImPrefix
import com.net.retrofit.http.RetrofitManager2
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.uinfo.UserService
import contract.ShareToRecentContactMvpView as RadioCheckedListener
import kotlin.reflect.subscribeRequest
import app.model.ShareToContactBean

class ShareToRecentContactPresenter(rootView: RadioCheckedListener) : BasePresenter<RadioCheckedListener>(rootView) {

    val msgService = NIMClient.getService(MsgService::class.java)
    val userService = NIMClient.getService(UserService::class.java)
    val pageSize = 100
    /**
     * Paging anchor. Null means query the newest page. This class only ever clears it, which
     * happens on refresh.
     */
    var lastContact: RecentContact? = null

    fun loadRecentContacts(refresh: Boolean) {
        // Clearing the anchor before querying makes a refresh start again from the newest
        // contacts.
        if (refresh) lastContact = null
        queryRecentAndFetchInfo()
    }

    private fun queryRecentAndFetchInfo() {
        val callback: (Boolean, Boolean, List<ConversationInfoBean>?) -> Unit =
            { isFirstPage, hasMore, conversations ->
                val accounts = conversations?.map { it.recentContact.contactId.removeImPrefix() } ?: emptyList()
                if (accounts.isNotEmpty()) {
                    // Accounts are sent as one comma-joined string. For example, two stripped ids
                    // x and y become "x,y".
                    RetrofitManager2.getApiService().getUserOnlineStatus(accounts.joinToString(",")).subscribeRequest(
                        { response ->
                            val result = response?.data?.filterNotNull()?.map { user ->
                                ShareToContactBean(
                                    imAccid = user.id?.addImPrefix(),
                                    targetId = user.id,
                                    avatar = user.avatar,
                                    nickname = user.nickname,
                                    active = user.active,
                                    isChecked = false,
                                    vipLevel = user.vipLevel
                                )
                            }?.toMutableList()
                            // Success and failure both keep the isFirstPage and hasMore flags from
                            // the IM query. Failure sends null in place of the list.
                            view?.showRecentContacts(result, isFirstPage, hasMore)
                        },
                        { _, _ ->
                            view?.showRecentContacts(null, isFirstPage, hasMore)
                        }
                    )
                } else {
                    // A null or empty conversation list skips the network call and reports null
                    // with the same page flags.
                    view?.showRecentContacts(null, isFirstPage, hasMore)
                }
            }

        val request = if (lastContact == null) {
            msgService.queryRecentContacts(pageSize)
        } else {
            // QUERY_OLD asks for up to pageSize contacts older than the anchor. The !! relies on
            // the null check just above.
            msgService.queryRecentContacts(lastContact!!, QueryDirectionEnum.QUERY_OLD, pageSize)
        }
        request.setCallback(PresenterResultCallback(this, callback, 4))
    }
}
