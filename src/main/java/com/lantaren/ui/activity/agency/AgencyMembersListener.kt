/*
 * Connects the members list's pull-to-refresh and load-more gestures to AgencyMembersActivity. A
 * refresh resets the activity's state and refetches the top members. Load more asks the view model
 * for the next page, using the number of rows the adapter already holds as the offset.
 */
package com.lantaren.ui.activity.agency

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class AgencyMembersListener(private val activity: AgencyMembersActivity): OnRefreshListener, OnRefreshLoadMoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.resetState()
        activity.viewModel.getTopMembersList(activity.agencyId)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.run {
            isLoading = true
            // Next page starts after the members already shown
            memberCount = adapter.data.size
            isLoading = true
            viewModel.getMembersList(
                MembersLoadedHandler(true, activity),
                memberCount,
                agencyId
            )
        }
    }
}
