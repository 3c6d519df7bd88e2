/*
 * Shows one tab of notifications in a pull-to-refresh list and opens a screen when a row is
 * tapped. newInstance puts the tab type in the arguments, and initData reads it, sets up the list
 * and starts the first refresh. The presenter reports pages back through onRefreshSuccess,
 * onLoadMoreSuccess, onLoadMoreFailed, showError and updateItem, and these fill the shared adapter
 * and close the refresh layout's loading states. When the fragment is both visible and resumed,
 * requestNotificationList runs once per instance to mark the tab's notifications read.
 */
package com.selrevik.module_main.ui.fragment

import android.view.View
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.fragment.BaseLazyFragment
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.DisplayUtils
import com.example.common.utils.ScreenUtil
import com.net.retrofit.http.RetrofitManager2
import com.netease.nimlib.m.CallbackDispatcher
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.selrevik.module_main.present.NotificationListPresent
import com.selrevik.module_main.ui.adapter.ChatNotificationListAdapter
import contract.NotificationListView
import talnebex.RecyclerRefreshBinding
import app.decoration.RoundedDividerItemDecoration
import kotlin.reflect.AppHelpers
import app.model2.NotificationListResponse as NotificationListData
import io.reactivex.rxkotlin.addTo
import kotlin.reflect.subscribeRequest
import androidx.viewbinding.ViewBindings

class ChatNotificationListFragment : BaseLazyFragment<NotificationListPresent, RecyclerRefreshBinding>(), NotificationListView {
    var title: String? = null
    val adapter = ChatNotificationListAdapter()
    /**
     * Stays -1 until initData reads the arguments, and also when the "tabType" argument is absent.
     */
    var tabType = -1
    /**
     * Each required child is looked up in turn, and missingId tracks the current one so the
     * exception names the first view not found. If both are missing, the message names
     * recycler_view.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerRefreshBinding {
        val view = layoutInflater.inflate(R.layout.chat_fragment_notification_list, null, false)
        var missingId = R.id.recycler_view
        val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recycler_view) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.refresh_layout
            val refreshLayout = ViewBindings.findChildViewById<View>(view, R.id.refresh_layout) as SmartRefreshLayout?
            if (refreshLayout != null) {
                // The layout's root must be a FrameLayout, or this cast throws.
                return RecyclerRefreshBinding(view as FrameLayout, recyclerView, refreshLayout)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun createPresenter(): NotificationListPresent {
        return NotificationListPresent(this)
    }
    override fun onLazyLoad() {

    }
    override fun initData() {
        arguments?.let {
            tabType = it.getInt("tabType", -1)
        }
        // Starts with no empty view; onRefreshSuccess or showError attach one after the first
        // result, so the placeholder does not flash before data arrives.
        adapter.setUseEmpty(false)
        // Load-more on the refresh layout stays off until onRefreshSuccess turns it on from
        // hasMore.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableRefresh(true)

        val lm = LinearLayoutManager(activity)
        binding.recyclerView.apply {
            layoutManager = lm
            adapter = this@ChatNotificationListFragment.adapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // tabType 为 1 时：圆角卡片背景加分隔线，并留出左右外边距
            if (tabType == 1) {
                // The decoration gets an 8dp corner radius, a 1dp divider inset 12dp, and a
                // divider colour of white at alpha 0x1A over the #1F212B card.
                val smallRadiusPx = DisplayUtils.dpToPx(requireContext(), 8f)
                val gapPx = DisplayUtils.dpToPx(requireContext(), 1f)
                addItemDecoration(
                    RoundedDividerItemDecoration(
                        backgroundColor = Color.parseColor("#1F212B"),
                        radius = smallRadiusPx,
                        dividerHeight = gapPx,
                        dividerColor = Color.parseColor("#1AFFFFFF"),
                        dividerInset = DisplayUtils.dpToPx(requireContext(), 12f)
                    )
                )
                // 左右外边距 12dp
                (layoutParams as ViewGroup.MarginLayoutParams?)?.apply {
                    marginStart = ScreenUtil.dpToPx(12f)
                    marginEnd = ScreenUtil.dpToPx(12f)
                }
            }
        }
        
        // The adapter's own load-more flag is on, but paging is driven by the refresh layout's
        // load-more listener set below.
        adapter.bindToRecyclerView(binding.recyclerView)
        adapter.setEnableLoadMore(true)
        // Refresh, load-more, item click and child click each get a separate listener instance
        // wrapping this fragment.
        binding.refreshLayout.setOnRefreshListener(NotificationListListener(this@ChatNotificationListFragment))
        binding.refreshLayout.setOnLoadMoreListener(NotificationListListener(this@ChatNotificationListFragment))
        adapter.onItemClickListener = NotificationListListener(this@ChatNotificationListFragment)
        adapter.onItemChildClickListener = NotificationListListener(this@ChatNotificationListFragment)
        // autoRefresh fires the refresh listener, so the first page is requested here rather than
        // in onLazyLoad.
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Replaces the whole list. hasMore=false sets the no-more footer and disables load-more;
     * hasMore=true clears the footer and enables it.
     */
    override fun onRefreshSuccess(data: MutableList<NotificationListData.NotificationListBean>?, hasMore: Boolean) {
        binding.refreshLayout.finishRefresh(true)
        // 替换数据
        adapter.setNewData(data)

        binding.refreshLayout.setNoMoreData(!hasMore)
        binding.refreshLayout.setEnableLoadMore(hasMore)

        // 设置空布局
        if (adapter.emptyView == null) {
            adapter.setEmptyView(R.layout.view_empty, binding.recyclerView)
        }
    }

    /**
     * Null data appends nothing, but the load-more state is still finished and updated from
     * hasMore.
     */
    override fun onLoadMoreSuccess(data: MutableList<NotificationListData.NotificationListBean>?, hasMore: Boolean) {
        // 在列表尾部追加数据
        if (data != null) {
            adapter.addData(data)
        }

        binding.refreshLayout.finishLoadMore(true)
        binding.refreshLayout.setNoMoreData(!hasMore)
        binding.refreshLayout.setEnableLoadMore(hasMore)
    }

    override fun onLoadMoreFailed(msg: String) {
        // Passing false marks the load as failed. Load-more stays enabled, so the user can pull
        // again to retry.
        binding.refreshLayout.finishLoadMore(false)
        AppHelpers.showToast(msg)
    }

    /**
     * Closes the refresh as failed and keeps the rows already shown, adding the empty view only if
     * none exists yet.
     */
    override fun showError(msg: String) {
        binding.refreshLayout.finishRefresh(false)
        AppHelpers.showToast(msg)
        if (adapter.emptyView == null) {
            adapter.setEmptyView(R.layout.view_empty, binding.recyclerView)
        }
    }

    /**
     * position indexes adapter.data directly, so an out-of-range position throws. Types not
     * listed, and types 9–11 with a null guildId, do nothing.
     */
    fun handleItemClick(position: Int) {
        val item = adapter.data[position] as NotificationListData.NotificationListBean
        val itemType = item.type
        when (itemType) {
            NotificationListData.ITEM_TYPE_8 ->{
                AppRouter.navigate("/module_lantaren/activity/invite_details")
            }
            NotificationListData.ITEM_TYPE_9 -> {
                item.guildId?.let { guildId ->
                    (presenter as NotificationListPresent).guildMemberMessageJump(
                        NotificationListData.ITEM_TYPE_9,
                        guildId
                    )
                }
            }
            NotificationListData.ITEM_TYPE_10 -> {
                item.guildId?.let { guildId ->
                    (presenter as NotificationListPresent).guildMemberMessageJump(
                        NotificationListData.ITEM_TYPE_10,
                        guildId
                    )
                }
            }
            NotificationListData.ITEM_TYPE_11 -> {
                item.guildId?.let { guildId ->
                    (presenter as NotificationListPresent).guildMemberMessageJump(
                        NotificationListData.ITEM_TYPE_11,
                        guildId
                    )
                }
            }
            NotificationListData.ITEM_TYPE_12 -> {
                // Types 12 and 13 navigate through CallbackDispatcher.putIntAndNavigate with 0 and
                // the key "index" instead of AppRouter.
                CallbackDispatcher.putIntAndNavigate(0, "/module_lantaren/activity/wallet", "index")
            }
            NotificationListData.ITEM_TYPE_13 -> {
                CallbackDispatcher.putIntAndNavigate(0, "/module_mine/activity/userBackPack", "index")
            }
            NotificationListData.ITEM_TYPE_14 -> {
                AppRouter.navigate("/module_lantaren/activity/apply_agency")
            }
            NotificationListData.ITEM_TYPE_15 -> {
                AppRouter.navigate("/module_lantaren/activity/withdraw_record")
            }
            NotificationListData.ITEM_TYPE_16 -> {
                AppRouter.navigate("/module_lantaren/activity/transaction_details")
            }
            NotificationListData.ITEM_TYPE_17 -> {
                AppRouter.navigate("/module_lantaren/activity/salary_advance_record")
            }
            NotificationListData.ITEM_TYPE_18 -> {
                AppRouter.navigate("/module_lantaren/activity/withdraw_record")
            }
            NotificationListData.ITEM_TYPE_19 -> {
                val rsp = null
                ARouter.getInstance()
                    .build("/module_lantaren/activity/agency_info")
                    .withSerializable("agencyInfoResponse", rsp)
                    .navigation()
            }
        }
    }

    // 懒加载：可见时只请求一次通知列表
    var hasRequested = false
    /**
     * The flag is set before subscribing, so onResume and setUserVisibleHint can't both send the
     * request, and a failed call is not repeated. The subscription goes into the presenter's
     * compositeDisposable.
     */
    fun requestNotificationList() {
        if (hasRequested) return
        hasRequested = true
        val notificationPresenter = presenter as NotificationListPresent
        RetrofitManager2.getApiService().markNotifyRead(tabType)
            .subscribeRequest()
            .addTo(notificationPresenter.compositeDisposable)
    }

    override fun onResume() {
        super.onResume()
        // Together with setUserVisibleHint, this requires the fragment to be both visible and
        // resumed, whichever of the two happens last.
        if (userVisibleHint) {
            requestNotificationList()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {
            requestNotificationList()
        }
    }

    override fun updateItem(item: NotificationListData.NotificationListBean?) {
        // 刷新该条目所在位置
        val index = adapter.data.indexOf(item)
        if (index >= 0 && index < adapter.data.size) {
            adapter.notifyItemChanged(index)
        }
    }

    companion object {
        /**
         * The "tabType" key must match the one initData reads. Without it, tabType stays -1 and
         * the tab-1 card styling is skipped.
         */
        fun newInstance(tabType: Int): ChatNotificationListFragment {
            val fragment = ChatNotificationListFragment()
            val args = Bundle()
            args.putInt("tabType", tabType)
            fragment.arguments = args
            return fragment
        }
    }
}
