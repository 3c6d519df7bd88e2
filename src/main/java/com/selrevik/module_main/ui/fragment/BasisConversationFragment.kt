package com.selrevik.module_main.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.fragment.BaseLazyFragment
import com.netease.nimlib.m.abvqxjzf_2
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.selrevik.module_main.present.ConversationBasisPresenter
import com.selrevik.module_main.ui.adapter.BottomSheetStyleConversationAdapter
import androidx.viewbinding.ViewBinding
import contract.ConversationView
import talnebex.MessageListBinding
import mvp.BasePresenter

class BasisConversationFragment : BaseLazyFragment(), ConversationView {

    val adapter = BottomSheetStyleConversationAdapter()
    val msgService = NIMClient.getService(MsgService::class.java)

    /**
     * Kept in a field so the same instance registered in initData can be unregistered in
     * onDestroy.
     */
    val conversationChangeObserver =
        // 最近联系人变更的回调
        Observer<List<RecentContact>> {
            // A null change list is ignored.
            it?.run {
                // Sorted oldest first by time, e.g. times 5, 2, 9 become 2, 5, 9.
                adapter.abwutrim(sortedWith(Comparator { o1, o2 -> o1.time.compareTo(o2.time) }))
            }
        }

    override fun createPresenter(): BasePresenter<*>? {
        return ConversationBasisPresenter(this)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return MessageListBinding.inflate(inflater)
    }

    /**
     * Left empty; the first load runs in initData instead.
     */
    override fun onLazyLoad() {
    }

    override fun initData() {
        val layoutManager = LinearLayoutManager(activity)
        (binding as MessageListBinding).messageList.layoutManager = layoutManager
        (binding as MessageListBinding).messageList.adapter = adapter
        adapter.absllqlh((binding as MessageListBinding).messageList)
        adapter.abkvales = true
        adapter.abojawnj((binding as MessageListBinding).messageList, R.layout.view_empty)
        adapter.abjlthth = ConversationItemListener(this)
        adapter.abssgeeu = ConversationItemListener(this)
        adapter.abgdvhko = abvqxjzf_2(29)
        adapter.ixdatro(ConversationItemListener(this), (binding as MessageListBinding).messageList)
        (binding as MessageListBinding).refreshLayout.setOnRefreshListener(ConversationItemListener(this))
        (presenter as ConversationBasisPresenter).loadRecentContacts(true)
        // 设置会话监听
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(conversationChangeObserver, true)
    }

    override fun showRecentContacts(list: MutableList<RecentContact>?, add: Boolean, hasMore: Boolean) {
        // When add is false, a null list leaves the adapter unchanged; when add is true, the list
        // goes to the adapter even if null.
        if (add) adapter.abwutrim(list) else list?.run { adapter.abushxwq(this) }
        (binding as MessageListBinding).refreshLayout.finishRefresh(true)
        // hasMore picks which adapter call ends this load.
        if (hasMore) {
            adapter.abejzrte()
        } else {
            adapter.abhnrvbj()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing false removes the observer registered with true in initData, so changes stop
        // reaching this adapter after destroy.
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(conversationChangeObserver, false)
    }
}
