/*
 * Drives the crystal message list. Pull-to-refresh and load-more both ask the view model for
 * messages, using the activity's messageCount as the offset. Tapping an item clears its unread
 * count, opens a one-to-one chat with the sender and requests that sender's detail.
 */
package com.selrevik.module_main.ui.activity

import app.model.CrystalNotifyBean
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.common.utils.addImAccountPrefix as toChatAccount
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class CrystalMessageListener(
    private val activity: CrystalMessageActivity
) : OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    // 处理刷新操作
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh restarts from offset 0, while load-more reuses messageCount as it stands.
        activity.messageCount = 0
        activity.viewModel.getCrystalMessage(activity.messageCount)
    }

    // 处理加载更多操作
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.viewModel.getCrystalMessage(activity.messageCount)
    }

    // 处理项目点击事件
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The cast expects every adapter item to be a CrystalNotifyBean.
        val info = activity.adapter.data[position] as CrystalNotifyBean
        info.clearUnreadCount()
        // Only the tapped row is redrawn, so its cleared unread count shows.
        activity.adapter.notifyItemChanged(position)
        // The sender id gets the IM account prefix through toChatAccount; a null id gives an empty
        // account string.
        val account = info.senderUserId?.toChatAccount() ?: ""
        ARouter.getInstance()
            .build("/module_chat/activity/chatp2p")
            .withString("chat_account", account)
            .withBoolean("isNewFriend", false)
            .navigation()
        // A null senderCuteId is sent as an empty string.
        activity.viewModel.getCrystalMessageDetail(info.senderCuteId ?: "")
    }

}
