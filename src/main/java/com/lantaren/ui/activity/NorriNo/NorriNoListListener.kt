/*
 * Passes the refresh layout's gestures to NorriNoListActivity, which owns the keyword, page
 * number, more-data flag and loading flag read here.
 */
package com.lantaren.ui.activity.NorriNo

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 币商列表的下拉刷新与上拉加载：刷新重载第一页，加载更多请求下一页，没有更多时直接结束加载。
 */
class NorriNoListListener(private val activity: NorriNoListActivity) : OnRefreshListener, OnLoadMoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.loadData(activity.searchKeyword, true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Ends the footer at once when there are no more pages or a request is still running, so
        // no page is requested twice.
        if (!activity.hasMore || activity.isLoading) {
            refreshLayout.finishLoadMore()
            return
        }
        activity.currentPage++
        activity.loadData(activity.searchKeyword, false)
    }
}
