/*
 * Routes the result of an asynchronous NIM SDK query to one of several presenters, chosen by the
 * integer callbackType given at construction. The two chat types turn a page of IMMessage results
 * into ChatMessageBean items and clear translation extensions whose parsed status is 1. They then
 * push the page and a more-pages flag to the view and request the other user's info once paging
 * ends. The two conversation types and the fallback branch share one flow: they record the first
 * returned RecentContact as lastContact, put pinned sessions first on the first page only, and
 * pass the merged list to a function held in extra. Each branch casts presenter and extra to the
 * types it needs, so callers must pair them with a matching callbackType.
 */
package com.selrevik.module_main.present

import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.ResponseCode
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.selrevik.module_main.response.ChatMessageBean
import com.selrevik.module_main.ui.attachments.ChatTextWithUserInfoAttachment
import app.chat.model.ConversationInfoBean
import app.chat.model.IMMessageInfo
import app.chat.model.TranslateResultParser
import mvp.BasePresenter

/**
 * 根据 [callbackType] 将查询结果分发给对应的 presenter
 */
class PresenterResultCallback(
    val presenter: BasePresenter<*>,
    val extra: Any?,
    val callbackType: Int // 0x0 展示结果
) : RequestCallbackWrapper<Any>() {
    /**
     * Only the two chat types are public; 0x2 and 0x3 are private here, and any other value falls
     * through to the else branch.
     */
    companion object {
        // 展示聊天数据
        const val CALLBACK_TYPE_DISPLAY_RESULTS_BASIS_CHAT = 0x0
        const val CALLBACK_TYPE_DISPLAY_RESULTS_P2P_CHAT = 0x1

        // 获取基础会话列表
        private const val CALLBACK_TYPE_ALL_CONVERSATIONS = 0x2
        private const val CALLBACK_TYPE_CONVERSATIONS = 0x3
    }

    /**
     * Every branch compares the code, as a Short, against ResponseCode.RES_SUCCESS. The result and
     * extra are cast without checking element types, so a list of another type fails only when one
     * of its elements is used.
     */
    override fun onResult(code: Int, result: Any?, exception: Throwable?) {
        when (callbackType) {
            CALLBACK_TYPE_DISPLAY_RESULTS_BASIS_CHAT -> {
                val messages = result as List<IMMessage>?
                (presenter as BasisChatp2pPresent).run {
                    // A failed code or a null list disables loading more and shows nothing. An
                    // empty list with a success code still takes the else path below.
                    if (code.toShort() != ResponseCode.RES_SUCCESS || messages == null) {
                        view?.setLoadMoreEnabled(false)
                    } else {
                        // Each message in the result becomes one ChatMessageBean that wraps an
                        // IMMessageInfo, in the order the query returned them.
                        val data: List<ChatMessageBean> = messages
                            .map { msg ->
                                if (msg.msgType == MsgTypeEnum.text) {
                                    // A text message whose parsed local extension reports status 1
                                    // has that extension cleared and written back through
                                    // msgService before it is wrapped, so the bean is built from
                                    // the cleared message.
                                    if (TranslateResultParser.parse(msg.localExtension).status == 1) {
                                        msg.localExtension = null
                                        msgService.updateIMMessage(msg)
                                    }
                                }
                                return@map ChatMessageBean(
                                    IMMessageInfo(
                                        msg
                                    )
                                )
                            }
                        // A full page means more may follow. With pageSize 20, a page of 20
                        // messages gives true, and a page of 13 or 0 gives false.
                        val hasMore = data.isNotEmpty() && data.size >= pageSize
                        view?.setLoadMoreEnabled(hasMore)
                        // The view receives a new ArrayList built from the mapped list.
                        view?.showHistoryMessages(ArrayList(data))
                        // A receipt is sent only when extra holds no IMMessage. It goes for the
                        // first message of the page, to the presenter's chatAccount.
                        if ((extra as IMMessage?) == null) {
                            data.firstOrNull()?.message?.let {
                                msgService.sendMessageReceipt(chatAccount, it.message)
                            }
                        }
                        // Once paging ends, the other user's profile card goes at the top.
                        if (!hasMore) {
                            getOtherUserInfo(BasisChatp2pPresent.UserInfoSender(this))
                        }
                    }
                }
            }
            // Handled like the basis chat branch, but for a Chatp2pPresent. It uses setHasMore and
            // showMessages instead of setLoadMoreEnabled and showHistoryMessages, and passes the
            // mapped list on without copying it.
            CALLBACK_TYPE_DISPLAY_RESULTS_P2P_CHAT -> {
                val messages = result as List<IMMessage>?
                (presenter as Chatp2pPresent).run {
                    if (code.toShort() != ResponseCode.RES_SUCCESS || messages == null) {
                        view?.setHasMore(false)
                    } else {
                        val data: List<ChatMessageBean> = messages
                            .map { msg ->
                                if (msg.msgType.run { this == MsgTypeEnum.text || (this == MsgTypeEnum.custom && msg.attachment is ChatTextWithUserInfoAttachment) }) {
                                    // Besides plain text, custom messages that carry a
                                    // ChatTextWithUserInfoAttachment also have a status-1
                                    // translation extension cleared.
                                    if (TranslateResultParser.parse(msg.localExtension).status == 1) {
                                        msg.localExtension = null
                                        msgService.updateIMMessage(msg)
                                    }
                                }
                                return@map ChatMessageBean(
                                    IMMessageInfo(
                                        msg
                                    )
                                )
                            }
                        val hasMore = data.isNotEmpty() && data.size >= pageSize
                        view?.setHasMore(hasMore)
                        view?.showMessages(data)
                        if ((extra as IMMessage?) == null) {
                            data.firstOrNull()?.message?.let {
                                msgService.sendMessageReceipt(chatAccount, it.message)
                            }
                        }
                        if (!hasMore) {
                            getOtherUserInfo(Chatp2pPresent.UserInfoSender(this))
                        }
                    }
                }
            }
            // Here extra must be a function of (init, page was non-empty, items), and items is
            // null on failure.
            CALLBACK_TYPE_ALL_CONVERSATIONS -> {
                val list = result as List<RecentContact>?
                (presenter as ConversationBasisPresenter).run {
                    // init stays true until a page returns at least one contact. After that,
                    // lastContact holds the first contact of the latest non-empty page, and a null
                    // or empty page leaves it unchanged.
                    val init = (lastContact == null)
                    val last = list?.firstOrNull() ?: lastContact
                    lastContact = last
                    val callback = extra as ((Boolean, Boolean, List<ConversationInfoBean>?) -> Unit)
                    // Both the success path and the failure path call the function from extra
                    // exactly once.
                    if (code.toShort() == ResponseCode.RES_SUCCESS) {
                        val uIds = list?.map { it.contactId }
                        // User info is requested for every contact id on the page before the list
                        // is built. The id list is null when the query returned null.
                        userService.fetchUserInfo(uIds)
                        // Pinned sessions are added only on the first page. Each is resolved to
                        // its stored recent contact, or to an empty one stamped with the current
                        // time when none exists, and the set is then sorted by
                        // DescendingTimeComparator.
                        val sticked =
                            if (!init) null else msgService.queryStickTopSessionBlock()?.map { s ->
                                msgService.queryRecentContact(
                                    s.sessionId,
                                    s.sessionType
                                ) ?: msgService.createEmptyRecentContact(
                                    s.sessionId,
                                    s.sessionType,
                                    0,
                                    System.currentTimeMillis(),
                                    false
                                )
                            }?.sortedWith(Comparator(DescendingTimeComparator))?.map {
                                ConversationInfoBean(it, true)
                            }
                        // Pinned contacts are filtered out of the page so they never appear twice.
                        // On later pages sticked is null, so pinned contacts there are dropped
                        // entirely.
                        val normal = list?.filter { !msgService.isStickTopSession(it.contactId, it.sessionType) }?.map { ConversationInfoBean(it, false) }
                        // Example: a first page of 5 contacts, 1 of them pinned, with 2 pinned
                        // sessions in total gives 2 pinned items followed by 4 normal ones, so 6
                        // items.
                        val result: MutableList<ConversationInfoBean> = ArrayList()
                        if (sticked != null) {
                            result.addAll(sticked)
                        }
                        if (normal != null) {
                            result.addAll(normal)
                        }
                        // The second argument is false when the list is null or empty, even though
                        // the query succeeded.
                        callback.invoke(
                            init,
                            list?.isNotEmpty() == true, result)
                    } else {
                        // On failure the second argument is true and the items are null.
                        // lastContact has already been updated above from whatever list came back.
                        callback.invoke(
                            init,
                            true,
                            null
                        )
                    }
                }
            }
            // Same flow as CALLBACK_TYPE_ALL_CONVERSATIONS, but with ConversationPresenter and
            // the same newest-first order.
            CALLBACK_TYPE_CONVERSATIONS -> {
                val list = result as List<RecentContact>?
                (presenter as ConversationPresenter).run {
                    // lastContact here belongs to the ConversationPresenter, so its paging state
                    // is kept apart from that of the other presenters.
                    val init = (lastContact == null)
                    val last = list?.firstOrNull() ?: lastContact
                    lastContact = last
                    val callback = extra as ((Boolean, Boolean, List<ConversationInfoBean>?) -> Unit)
                    if (code.toShort() == ResponseCode.RES_SUCCESS) {
                        val uIds = list?.map { it.contactId }
                        userService.fetchUserInfo(uIds)
                        val sticked =
                            if (!init) null else msgService.queryStickTopSessionBlock()?.map { s ->
                                msgService.queryRecentContact(
                                    s.sessionId,
                                    s.sessionType
                                ) ?: msgService.createEmptyRecentContact(
                                    s.sessionId,
                                    s.sessionType,
                                    0,
                                    System.currentTimeMillis(),
                                    false
                                )
                            }?.sortedWith(Comparator(DescendingTimeComparator))?.map {
                                ConversationInfoBean(it, true)
                            }
                        val normal = list?.filter { !msgService.isStickTopSession(it.contactId, it.sessionType) }?.map {
                            ConversationInfoBean(it, false)
                        }
                        val result: MutableList<ConversationInfoBean> = ArrayList()
                        if (sticked != null) {
                            result.addAll(sticked)
                        }
                        if (normal != null) {
                            result.addAll(normal)
                        }
                        callback.invoke(
                            init,
                            list?.isNotEmpty() == true, result)
                    } else {
                        callback.invoke(
                            init,
                            true,
                            null
                        )
                    }
                }
            }
            else -> {
                // Any unmatched callbackType lands here and needs a ShareToRecentContactPresenter
                // and the callback function in extra. Pinned items are sorted newest
                // first.
                val list = result as (List<RecentContact>)?
                (presenter as ShareToRecentContactPresenter).run {
                    // lastContact, userService and msgService here come from the
                    // ShareToRecentContactPresenter, so a presenter of any other type makes the
                    // cast above throw.
                    val init = (lastContact == null)
                    val last = list?.firstOrNull() ?: lastContact
                    lastContact = last
                    val callback = extra as ((Boolean, Boolean, List<ConversationInfoBean>?) -> Unit)
                    if (code.toShort() == ResponseCode.RES_SUCCESS) {
                        val uIds = list?.map { it.contactId }
                        userService.fetchUserInfo(uIds)
                        val sticked =
                            if (!init) null else msgService.queryStickTopSessionBlock()?.map { s ->
                                msgService.queryRecentContact(
                                    s.sessionId,
                                    s.sessionType
                                ) ?: msgService.createEmptyRecentContact(
                                    s.sessionId,
                                    s.sessionType,
                                    0,
                                    System.currentTimeMillis(),
                                    false
                                )
                            }?.sortedWith(Comparator(DescendingTimeComparator))?.map {
                                ConversationInfoBean(it, true)
                            }
                        val normal = list?.filter { !msgService.isStickTopSession(it.contactId, it.sessionType) }?.map {
                            ConversationInfoBean(it, false)
                        }
                        val result: MutableList<ConversationInfoBean> = ArrayList()
                        if (sticked != null) {
                            result.addAll(sticked)
                        }
                        if (normal != null) {
                            result.addAll(normal)
                        }
                        callback.invoke(
                            init,
                            list?.isNotEmpty() == true, result)
                    } else {
                        callback.invoke(
                            init,
                            true,
                            null
                        )
                    }
                }
            }
        }
    }
}
