package com.selrevik.module_main.ui.fragment

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener as OnRefreshListener2
import app.model.CrystalNotifyBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.example.common.utils.AppUtils.showDialogSafely
import com.example.common.utils.addImAccountPrefix as toChatAccid
import android.view.View
import androidx.fragment.app.DialogFragment
import talnebex.MessageListBinding

/**
 * CrystalBottomSheetStyleFragment 列表交互 Listener
 *
 * ★ 实现的 3 个接口：
 *
 * 1. BaseQuickAdapter.OnItemClickListener
 *    - onItemClick：点击会话列表项 →
 *      (a) getCrystalMessageDetail(senderUserId)
 *      (b) clearUnreadCount + notifyItemChanged 局部刷新
 *      (c) 打开单聊 BottomSheet（带 chat_account）
 *      (d) 通过 parentFragmentManager 显示
 *
 * 2. OnRefreshListener
 *    - onRefresh：下拉刷新 → page=0 + 重新请求
 *
 * 3. OnRefreshListener2
 *    - onLoadMore：上拉加载 → viewModel.getCrystalMessage(page)
 *
 * @property fragment CrystalBottomSheetStyleFragment（访问 binding/adapter/viewModel/page）
 */
class CrystalBottomSheetListener(
    private val fragment: CrystalBottomSheetStyleFragment
) : BaseQuickAdapter.OnItemClickListener,
    OnRefreshListener,
    OnRefreshListener2 {

    /**
     * adapter 项点击 → 打开单聊 BottomSheet
     *
     * 流程：
     *   1. 取出当前点击的 item，做非空判断
     *   2. 拿 senderUserId（对方账号），做非空判断
     *   3. 调 viewModel.getCrystalMessageDetail(senderUserId)
     *   4. 调 adapter.data[position].clearUnreadCount() + notifyItemChanged 局部刷新（不整表刷新）
     *   5. 打开 BottomSheet，带 "chat_account" = 转换后的聊天账号
     *   6. showDialogSafely 显示
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val adapterData = fragment.adapter
        // A position with no item, or an item that is not a CrystalNotifyBean, ends the click here
        // before anything is requested or changed.
        val item = adapterData.getItem(position) as CrystalNotifyBean? ?: return
        // 拿对方账号，做非空判断
        val senderId = item.senderUserId ?: return
        // If senderUserId is null, the click does nothing: no detail request, no unread reset, no
        // chat sheet.
        fragment.viewModel.getCrystalMessageDetail(senderId)
        // 清除该条未读数
        item.clearUnreadCount()
        // 局部刷新该项（不刷全表）
        adapterData.notifyItemChanged(position)
        // 对方账号转换为聊天账号
        val chatAccid = senderId.toChatAccid()
        // 打开单聊 BottomSheet
        val dialogFragment = ARouter.getInstance().build("/module_chat/dialog/bottom_sheet_chat_p2p")
            .withString("chat_account", chatAccid)
            .navigation() as DialogFragment
        // The sheet is shown on the parent's fragment manager, not this fragment's child manager,
        // under the tag "bottomSheetChatP2p".
        dialogFragment.showDialogSafely(fragment.parentFragmentManager, "bottomSheetChatP2p")
    }

    /**
     * 下拉刷新触发回调
     *
     * 流程：
     *   1. refreshLayout.finishRefresh(true)
     *   2. 重置页码：page = 0
     *   3. 重新请求：viewModel.getCrystalMessage(page)
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        (fragment.binding as MessageListBinding).refreshLayout.finishRefresh(true)
        // Page goes back to 0 before the request, so a refresh always reloads the first page.
        fragment.page = 0
        fragment.viewModel.getCrystalMessage(fragment.page)
    }

    /**
     * 上拉加载更多触发回调：用当前 page 继续请求
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // This listener never advances page, so load-more sends whatever value fragment.page holds
        // at that moment.
        fragment.viewModel.getCrystalMessage(fragment.page)
    }
}
