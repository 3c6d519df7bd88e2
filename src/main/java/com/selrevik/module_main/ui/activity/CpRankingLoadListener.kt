/*
 * Loads CP ranking pages: pull-to-refresh asks the view model again with selectedTab reset to 0,
 * and load-more sends a value derived from how many items the adapter already holds.
 */
package com.selrevik.module_main.ui.activity

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener

class CpRankingLoadListener(
    val activity: CpRankingActivity
) : OnRefreshListener, RequestLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        with(activity) {
            selectedTab = 0
            viewModel.getCpRank(selectedTab)
        }

    }

    override fun onLoadMoreRequested() {
        with(activity) {
            // The value is the current item count plus 3, so an adapter holding 20 items sends 23
            // to getCpRank.
            selectedTab = cpRankingListAdapter.data.size + 3
            viewModel.getCpRank(selectedTab)

        }
    }
}
