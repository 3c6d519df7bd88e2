/*
 * Handles the settlement record list screen. A pull-to-refresh reloads the member info and the
 * record list for activity.guildId. Tapping a row opens the settlement details route and passes
 * that row's settlementDate under the key "settlementTime".
 */
package com.lantaren.ui.activity.agency.settlement

import android.view.View
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as OnRefreshListener2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.common.basemvvm.AppRouter
import com.net.retrofit.bean.AgencyMasterSettleRecordResponse

class AgencySettlementMasterRecordListener(private val activity: AgencySettlementMasterRecordActivity) : OnRefreshListener2,
    BaseQuickAdapter.OnItemClickListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.viewModel.getMemberInfo()
        activity.viewModel.getMasterSettlementRecordList(activity.guildId)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>,  view: View, position: Int) {
        // Indexing throws if position is outside the adapter data, while the nullable type lets a
        // null entry be skipped without navigating.
        val data: AgencyMasterSettleRecordResponse? =
            activity.recordAdapter.data[position]
        data?.let {
            // A null settlement date still navigates and passes an empty string.
            AppRouter.navigateWithString(
                "/module_lantaren/activity/agency_settlement_master_details",
                "settlementTime",
                it.settlementDate ?: ""
            )
        }
    }
}
