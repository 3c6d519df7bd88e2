/*
 * Connects the hot rooms list's pull-to-refresh and load-more to the recommend list request.
 * Refresh asks for offset 0, and load-more continues from the view model's recommendOffset.
 */
package com.lantaren.ui.fragment

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener as OnRefreshListener2

class HotRoomsRefreshListener(
    val fragment: LantaRenHotRoomsFragment
) : OnRefreshListener2, OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.viewModel.getLantaRenRecommendList(0)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.viewModel.getLantaRenRecommendList(fragment.viewModel.recommendOffset)
    }
}
