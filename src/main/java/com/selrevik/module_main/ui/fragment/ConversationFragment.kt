package com.selrevik.module_main.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.model.ConversationInfoBean
import chatbinding.ConversationHeaderBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.fragment.BaseLazyFragment
import com.example.common.official.NavigationClickListener
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.selrevik.module_main.present.ConversationPresenter
import com.selrevik.module_main.ui.adapter.ConversationAdapter
import com.selrevik.module_main.viewModel.CrystalMessageViewModel
import contract.ConversationListView
import talnebex.MessageListBinding

/**
 * 会话列表（聊天页）
 * The Chat tab: the entries to the official messages, the notifications and the coin merchants'
 * messages, then the conversations, pinned ones first and then by time, newest first. A tap opens
 * the chat with that contact; changes the IM service reports are merged in as they come.
 */
class ConversationFragment : BaseLazyFragment<ConversationPresenter, MessageListBinding>(), ConversationListView {

    val adapter = ConversationAdapter()
    val msgService: MsgService = NIMClient.getService(MsgService::class.java)

    /** Clears a coin merchant's unread messages when its conversation is opened. */
    val surfaceColorVIewModel = viewModels<CrystalMessageViewModel>()

    /** Kept in a field so the observer registered in initData is the one unregistered in onDestroy. */
    private val conversationChangeObserver = ConversationChangeObserver(this, 1)

    override fun createPresenter(): ConversationPresenter = ConversationPresenter(this)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MessageListBinding =
        MessageListBinding.inflate(inflater)

    override fun onLazyLoad() {
    }

    override fun initData() {
        binding.messageList.layoutManager = LinearLayoutManager(activity)
        adapter.bindToRecyclerView(binding.messageList)
        adapter.addHeaderView(headerView())
        adapter.setHeaderAndEmpty(true)
        adapter.setEmptyView(R.layout.view_empty, binding.messageList)
        val listener = ConversationFragmentListener(this)
        adapter.setOnItemClickListener(listener)
        adapter.setOnItemChildClickListener(listener)
        binding.refreshLayout.setOnRefreshListener(listener)
        binding.refreshLayout.setOnLoadMoreListener(listener)
        presenter.loadRecentContacts(true)
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(conversationChangeObserver, true)
    }

    /** The entries to the notices and the list's menu, above the conversations. */
    private fun headerView(): View {
        val header = ConversationHeaderBinding.inflate(layoutInflater, binding.messageList)
        header.officialText.setText(R.string.chat_notification_official_title)
        header.officialText.setOnClickListener(NavigationClickListener(29))
        header.interactionText.setText(R.string.chat_notification_interaction)
        header.interactionText.setOnClickListener(NavigationClickListener(27))
        header.noticeText.setText(R.string.chat_notification_notice)
        header.noticeText.setOnClickListener(NavigationClickListener(28))
        header.crystalText.setText(R.string.text_crystal)
        header.crystalText.setOnClickListener(NavigationClickListener(26))
        header.menuImage.setOnClickListener(ChatMenuClickListener(this, 3))
        return header.root
    }

    override fun showRecentContacts(list: List<ConversationInfoBean>?, add: Boolean, hasMore: Boolean) {
        binding.refreshLayout.finishRefresh(true)
        binding.refreshLayout.finishLoadMore(true)
        // add replaces the list (a first page or a cleared list); a later page is appended.
        if (add) adapter.setNewData(list?.toMutableList()) else list?.let { adapter.addData(it) }
        binding.refreshLayout.setEnableLoadMore(hasMore)
    }

    /**
     * A changed conversation leaves its old row and goes back in its place: pinned rows first,
     * each block newest first. The list is redrawn once the move is done, as removing the only
     * row would otherwise show the empty view between the two changes.
     */
    fun insertOrUpdateConversation(item: ConversationInfoBean) {
        val data = adapter.data
        val old = data.indexOfFirst { it.recentContact.contactId == item.recentContact.contactId }
        if (old >= 0) data.removeAt(old)
        val stickTopCount = data.count { it.isStickTop }
        val from = if (item.isStickTop) 0 else stickTopCount
        val to = if (item.isStickTop) stickTopCount else data.size
        val index = (from until to).firstOrNull { item.recentContact.time > data[it].recentContact.time } ?: to
        data.add(index, item)
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(conversationChangeObserver, false)
    }
}
