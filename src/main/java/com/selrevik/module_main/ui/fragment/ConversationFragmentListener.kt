/*
 * Reacts to refresh, load-more, row taps and avatar taps on the conversation list. Refresh and
 * load-more both call the presenter's loadRecentContacts, passing true for a refresh and false for
 * appending. Refresh also requests a new unread count first. Row taps open the chat screen and
 * avatar taps open the user profile, both keyed by the row's contact id.
 */
package com.selrevik.module_main.ui.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.event.UnreadMineEvent
import com.example.common.utils.removeImAccountPrefix as removeAccountPrefix
import com.netease.nimlib.m.ScreenHelpers
import com.selrevik.module_main.present.ConversationPresenter
import com.selrevik.module_main.ui.attachments.CrystalUserTextAttachment
import com.selrevik.module_main.viewModel.CrystalMessageViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 *会话列表事件监听器
 */
class ConversationFragmentListener(
   val conversationFragment: ConversationFragment
):BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemViewClickListener, OnRefreshListener, OnLoadMoreListener{
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        //加载更多
        (conversationFragment.presenter as ConversationPresenter).loadRecentContacts(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        //下拉刷新
        UnreadMineEvent.requestMessageUnreadCount()
        (conversationFragment.presenter as ConversationPresenter).loadRecentContacts(true)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        //获取其中一条会话,跳转聊天
        if(conversationFragment.adapter.data[position].recentContact.attachment is CrystalUserTextAttachment){
            (conversationFragment.surfaceColorVIewModel.value as CrystalMessageViewModel).getCrystalMessageDetail(conversationFragment.adapter.getItem(position)!!.recentContact.contactId.removeAccountPrefix())
        }
        ScreenHelpers.route("/module_chat/activity/chatp2p")
            .withString("chat_account",conversationFragment.adapter.getItem(position)!!.recentContact.contactId)
            .navigation()
    }

    override fun onMemberChildClick(position: Int, view: View) {

        //页面点击事件
        val id = view.id
        when(id){
            R.id.iv_avatar->{
                val item = conversationFragment.adapter.getItem(position)
                // A null item or a null recent contact skips navigation.
                item?.recentContact?.let {
                    ScreenHelpers.route("/module_main/activity/otherUserIfo")
                        .withString("userId",it.contactId.removeAccountPrefix())
                        .navigation()
                }

            }
        }
    }
}
