/*
 * Drives paging and item taps for the agency room list, sharing activity.itemCount as the request
 * offset. Refresh asks from offset 0, load-more asks from the number of rows already in the
 * adapter, and a tap passes the tapped room's id to EnterLantaRenUtils.checkLantaRenState.
 */
package com.lantaren.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.common.utils.EnterLantaRenUtils

class AgencyRoomListListener(private val activity: AgencyRoomListActivity) :
    BaseQuickAdapter.RequestLoadMoreListener,
    com.scwang.smart.refresh.layout.listener.OnRefreshListener,
    BaseQuickAdapter.OnItemClickListener {
    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Reset first so the request starts at offset 0 no matter how many rows are already shown.
        activity.itemCount = 0
        activity.viewModel.getAgencyRoomList(
            activity.itemCount,
            EmptyStateToggleA(activity)
        )
    }

    override fun onLoadMoreRequested() {
        // The offset equals the rows already loaded, e.g. 20 rows shown asks for rows starting at
        // index 20.
        activity.itemCount = activity.adapter.data.size
        activity.viewModel.getAgencyRoomList(
            activity.itemCount,
            EmptyStateToggleB(
                activity
            )
        )
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // A null row or a null id skips the call.
        activity.adapter.data[position]?.id?.let {
            EnterLantaRenUtils.checkLantaRenState(activity.supportFragmentManager, it, "")
        }

    }
}
