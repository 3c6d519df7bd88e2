/*
 * Sends both pull-to-refresh and load-more from the SmartRefreshLayout to the same
 * viewModel.getMemberOverdrawList() call, which takes no offset, so this listener passes no paging
 * position either way.
 */
package com.lantaren.ui.activity

class AgencyMemberOverdrawListener (private val activity: AgencyMemberOverdrawListActivity) : com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        activity.viewModel.getMemberOverdrawList()
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        activity.viewModel.getMemberOverdrawList()
    }
}
