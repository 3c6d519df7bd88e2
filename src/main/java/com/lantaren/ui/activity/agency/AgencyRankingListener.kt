/*
 * Sends pull-to-refresh and both load-more callbacks (from the refresh layout and from the
 * adapter) into AgencyRankingActivity. A refresh clears hasMoreData, turns off adapter paging and
 * reloads the countdown and period for the selected time. The suppression lets the shared
 * load-more method read the refresh layout's mEnableLoadMore field.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.lantaren.ui.activity.agency

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.chad.library.adapter.base.BaseQuickAdapter

class AgencyRankingListener(private val activity: AgencyRankingActivity): BaseQuickAdapter.RequestLoadMoreListener,
    OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.run {
            hasMoreData = false
            rankingAdapter.setEnableLoadMore(false)
            viewModel.getRankCountDown(selectTimeRef.get())
            viewModel.setPeriodType(selectTimeRef.get())
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) = onLoadMoreRequested()

    override fun onLoadMoreRequested() {
        activity.run {
            if (binding.refreshLayout.mEnableLoadMore && hasMoreData) {  // 是否支持继续加载
                // Skips the request while one is in flight or after the view model reports no
                // further pages, so repeated scroll callbacks do not fetch the same page twice.
                if (!viewModel.loading && viewModel.hasMore) {
                    viewModel.requestRankingPage(false)
                }
            } else {
                // Otherwise it closes the adapter's load-more footer and switches adapter paging
                // off.
                rankingAdapter.loadMoreComplete()
                rankingAdapter.setEnableLoadMore(false)
            }
        }
    }

}
