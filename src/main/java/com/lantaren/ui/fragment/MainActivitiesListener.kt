/*
 * Connects the main activities list to the fragment's view model and adapter. Pull-to-refresh
 * resets page to 0 and reloads. Load-more sets page to the number of items already shown and loads
 * again. An item tap passes the clicked item and the hosting activity to the route handler.
 */
package com.lantaren.ui.fragment

import android.view.View
import app.model.BannerInfoResponse as ActivityItem
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as OnRefreshListener2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.common.utils.AppUtils as CommonUtils

internal class MainActivitiesListener(private val fragment: MainActivitiesFragment) :
    BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener,
    OnRefreshListener2 {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.viewModel.page = 0
        fragment.viewModel.getMainActivities()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = fragment.adapter.data[position] as ActivityItem

        val context = fragment.requireActivity()
        CommonUtils.handleRouteAction(data, context, false)
    }


    override fun onLoadMoreRequested() {
        fragment.viewModel.apply {
            // page is an item offset, not a page index: with 20 items loaded, the next request
            // uses page = 20.
            page = fragment.adapter.data.size
            getMainActivities()
        }
    }
}
