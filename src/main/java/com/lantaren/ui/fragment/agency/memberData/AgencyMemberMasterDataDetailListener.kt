/*
 * Listens for pull-to-refresh and load-more on the master detail fragment. Each event calls
 * fetchAgencyMasterDetailInfo on its view model with the stored offset and salary policy.
 */
package com.lantaren.ui.fragment.agency.memberData

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener as OnRefreshListener2

class AgencyMemberMasterDataDetailListener(val fragment: AgencyMemberMasterDataDetailFragment) :
    OnRefreshListener2, OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {// 在加载数据
        // Zeroing the offset first makes a refresh request the first page. Load-more leaves the
        // offset unchanged.
        fragment.dataOffset = 0
        fragment.viewModel.fetchAgencyMasterDetailInfo(
            fragment.dataOffset,
            fragment.salaryPolicy,
        )
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {// 在加载数据
        fragment.viewModel.fetchAgencyMasterDetailInfo(
            fragment.dataOffset,
            fragment.salaryPolicy,
        )
    }
}
