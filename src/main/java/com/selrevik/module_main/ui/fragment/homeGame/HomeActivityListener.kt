/*
 * Connects the activity list's refresh, load-more and item taps to the fragment's view model and a
 * routing helper. Before calling getMainActivities, the view model's activityId is set to 0 on
 * refresh and to the adapter's current item count on load-more.
 */
package com.selrevik.module_main.ui.fragment.homeGame

import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener as OnRefreshListener2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import android.view.View
import app.model.BannerInfoResponse as MainActivityItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.common.utils.AppUtils as RouteUtils

class HomeActivityListener(private val fragment: HomeActivityFragment) : OnRefreshListener2,
    BaseQuickAdapter.OnItemClickListener, OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.viewModel.activityId = 0
        fragment.viewModel.getMainActivities()

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With 20 items loaded, activityId becomes 20, so the request starts after the rows
        // already shown.
        fragment.viewModel.activityId = fragment.adapter.data.size
        fragment.viewModel.getMainActivities()

    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Every adapter row must be a BannerInfoResponse, or the cast throws ClassCastException;
        // the tapped item goes to handleRouteAction with false as its third argument.
        val item: MainActivityItem = fragment.adapter.data
            .get(position) as MainActivityItem
        RouteUtils.handleRouteAction(
            item,
            fragment.requireActivity(),
            false
        )

    }

}
