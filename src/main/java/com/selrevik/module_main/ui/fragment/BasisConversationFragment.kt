/*
 * Shows the recent-conversation list from the NIM message service in a RecyclerView. initData sets
 * up the adapter, click, load-more and refresh listeners, asks the presenter for the first page,
 * and registers conversationChangeObserver for recent-contact changes. The presenter returns pages
 * through showRecentContacts, which fills the adapter and updates the refresh and load-more state.
 * onDestroy removes the same observer.
 */
package com.selrevik.module_main.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.fragment.BaseLazyFragment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import app.chat.model.ConversationInfoBean
import com.selrevik.module_main.present.ConversationBasisPresenter
import com.selrevik.module_main.ui.adapter.BottomSheetStyleConversationAdapter
import contract.ConversationView
import talnebex.MessageListBinding

class BasisConversationFragment : BaseLazyFragment<ConversationBasisPresenter, MessageListBinding>(), ConversationView {

    val conversationAdapter = BottomSheetStyleConversationAdapter()
    val msgService = NIMClient.getService(MsgService::class.java)

    /**
     * The same instance is registered in initData and unregistered in onDestroy, so both calls
     * must use this one field for the removal to match.
     */
    val conversationChangeObserver = ConversationChangeObserver(this, 0)

    override fun createPresenter(): ConversationBasisPresenter {
        return ConversationBasisPresenter(this)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MessageListBinding {
        return MessageListBinding.inflate(inflater)
    }

    override fun onLazyLoad() {
    }

    override fun initData() {
        val layoutManager = LinearLayoutManager(activity)
        (binding as MessageListBinding).messageList.layoutManager = layoutManager
        (binding as MessageListBinding).messageList.adapter = conversationAdapter
        // The adapter is bound to the same RecyclerView it was set on, and the later empty-view
        // and load-more calls are given that same list.
        conversationAdapter.bindToRecyclerView((binding as MessageListBinding).messageList)
        conversationAdapter.headAndEmptyEnable = true
        conversationAdapter.setEmptyView((binding as MessageListBinding).messageList, R.layout.view_empty)
        // Four separate ConversationItemListener instances handle item click, child click, load
        // more and pull-to-refresh.
        conversationAdapter.onItemClickListener = ConversationItemListener(this)
        conversationAdapter.onItemChildClickListener = ConversationItemListener(this)
        conversationAdapter.setOnLoadMoreListener(ConversationItemListener(this), (binding as MessageListBinding).messageList)
        (binding as MessageListBinding).refreshLayout.setOnRefreshListener(ConversationItemListener(this))
        (presenter as ConversationBasisPresenter).loadRecentContacts(true)
        // 设置会话监听
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(conversationChangeObserver, true)
    }

    override fun showRecentContacts(list: List<ConversationInfoBean>?, add: Boolean, hasMore: Boolean) {
        // When add is true the whole list is replaced. When it is false a non-null list is
        // appended, and a null list changes nothing.
        if (add) conversationAdapter.setNewData(list) else list?.run { conversationAdapter.addData(this) }
        (binding as MessageListBinding).refreshLayout.finishRefresh(true)
        // loadMoreComplete allows further page requests; loadMoreEnd marks the list as finished.
        if (hasMore) {
            conversationAdapter.loadMoreComplete()
        } else {
            conversationAdapter.loadMoreEnd()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The observer is removed by passing false with the instance registered in initData.
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(conversationChangeObserver, false)
    }
}
