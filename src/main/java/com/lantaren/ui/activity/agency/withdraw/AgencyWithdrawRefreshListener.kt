/*
 * Turns the refresh layout's refresh and load-more gestures into withdraw record page loads on the
 * activity's view model, passing the activity's loadedCount as the starting offset.
 */
package com.lantaren.ui.activity.agency.withdraw

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 此类用于刷新监听。
 */
class AgencyWithdrawRefreshListener(private val activity: AgencyWithdrawRecordActivity) :
    OnRefreshListener,
    OnLoadMoreListener {

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        activity.viewModel.loadWithdrawRecordPage(activity.loadedCount)
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Reset before the call so a refresh passes 0 rather than the current loadedCount.
        activity.loadedCount = 0
        activity.viewModel.loadWithdrawRecordPage(activity.loadedCount)
    }
}
