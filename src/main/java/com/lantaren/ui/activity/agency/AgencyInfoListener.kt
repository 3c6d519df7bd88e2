/*
 * Sends refresh, load-more and item-click events from the agency info screen to its view model. A
 * pull-to-refresh resets roomOffset and reloads the agency info, its members and the first page of
 * rooms. The two load-more callbacks both fetch another page: one starts from roomOffset, the
 * other from the adapter's item count. Tapping a room hands its id to a room state check.
 */
package com.lantaren.ui.activity.agency

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.common.utils.EnterLantaRenUtils
import app.model.AgencyLantaRenInfo
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener as OnRefreshListener2
import com.scwang.smart.refresh.layout.api.RefreshLayout

class AgencyInfoListener(
    private val activity: AgencyInfoActivity
): OnRefreshListener2, OnRefreshListener, BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.RequestLoadMoreListener{
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.run {
            roomOffset = 0
            viewModel.getAgencyInfo()
            // Members are requested only when agencyInfo is already loaded. While it is still
            // null, a refresh fetches only the info and the rooms.
            agencyInfo?.guildId?.let {
                viewModel.getAgencyMemberInfo(it)
            }
            viewModel.getAgencyRoomList(roomOffset)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.viewModel.getAgencyRoomList(activity.roomOffset)
    }

    /**
     * A tap on a null entry, or on an entry with a null id, does nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (activity.roomAdapter.data[position] as AgencyLantaRenInfo?)?.id?.let { roomId ->
            EnterLantaRenUtils.checkLantaRenState(
                activity.supportFragmentManager,
                roomId,
                ""
            )
        }
    }

    /**
     * The offset here is the number of rows already shown. For example, with 20 rooms listed it
     * asks for rooms starting at 20.
     */
    override fun onLoadMoreRequested() {
        activity.viewModel.getAgencyRoomList(activity.roomAdapter.data.size)
    }
}
