/*
 * Pages the diamond earnings list. A pull-to-refresh restarts the request at offset zero.
 * Load-more starts the request after the rows the adapter already holds.
 */
package com.lantaren.ui.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as OnRefreshListener2

class AgencyDiamondEarningsListener(
    private val activity: AgencyDiamondEarningsActivity
) : OnRefreshListener2,
    BaseQuickAdapter.OnLoadMoreListener {

    override fun onRefresh(p0: RefreshLayout) {
        activity.itemCount = 0
        activity.viewModel.getDiamondEarningsList(AgencyDiamondEarningsActivityLoadMoreToggle1(activity), activity.itemCount, activity.agencyId)
    }

    override fun onLoadMore() {
        // The offset is the number of rows already shown. For example, with 20 rows loaded, the
        // next request starts at index 20.
        activity.itemCount = activity.adapter.data.size
        activity.viewModel.getDiamondEarningsList(AgencyDiamondEarningsActivityLoadMoreToggle2(activity), activity.itemCount, activity.agencyId)
    }
}
