/*
 * Passes both refresh gestures of a refresh layout to fetchAgencyMasterDetailInfo on the
 * fragment's view model, along with the fragment's current offset and salary policy.
 */
package com.lantaren.ui.fragment.agency.memberData

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener as OnRefreshListener2

class AgencyMemberManagerDataDetailListener(val fragment: AgencyMemberManagerDataDetailFragment) :
    OnRefreshListener2, OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {// 在加载数据
        // Refresh starts again from offset zero, while load-more sends whatever offset the
        // fragment holds right now.
        fragment.dataOffset = 0
        fragment.viewModel.fetchAgencyMasterDetailInfo(
            fragment.dataOffset,
            fragment.salaryPolicy
        )
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {// 在加载数据
        fragment.viewModel.fetchAgencyMasterDetailInfo(
            fragment.dataOffset,
            fragment.salaryPolicy,
        )
    }
}
