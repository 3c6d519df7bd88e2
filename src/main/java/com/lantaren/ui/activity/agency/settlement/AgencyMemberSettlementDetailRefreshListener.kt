/*
 * Drives paging of settlement record details from the refresh layout, where both pull-to-refresh
 * and load-more ask the view model for records starting at activity.loadedCount for
 * activity.settlementTime.
 */
package com.lantaren.ui.activity.agency.settlement

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener as OnRefreshListener2

class AgencyMemberSettlementDetailRefreshListener(private val activity: AgencyMemberSettlementDetailMasterActivity):
    OnRefreshListener2, OnRefreshListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            // A refresh starts again from the first record
            activity.loadedCount = 0
            activity.viewModel.getSettlementRecordDetail(activity.loadedCount, activity.settlementTime)
        }

        override fun onLoadMore(refreshLayout: RefreshLayout) {
            // loadedCount is not changed here, so the load-more offset only moves if the activity
            // updates it after a page arrives.
            activity.viewModel.getSettlementRecordDetail(activity.loadedCount, activity.settlementTime)
        }
    }
