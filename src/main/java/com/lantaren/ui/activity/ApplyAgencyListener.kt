/*
 * Routes pull-to-refresh, load-more and item taps of ApplyAgencyActivity to its view model, each
 * with a callback object that takes the result.
 */
package com.lantaren.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.net.retrofit.bean.ApplyAgencyListBean

/**
 * ApplyAgencyActivity刷新加载和点击监听
 *
 */
class ApplyAgencyListener(val activity: ApplyAgencyActivity) : com.scwang.smart.refresh.layout.listener.OnRefreshListener,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // The page is reset before the request, so a refresh always asks from 0.
        activity.page = 0
        activity.viewModel.getAgencyList(activity.page, ApplyAgencyInitListener3Lambda1(activity))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        (activity.adapter.data[position] as ApplyAgencyListBean?)?.let {
            // Rows without an id are skipped before onEnabledChanged, so they change no state.
            val id = it.id ?: return@let
            activity.onEnabledChanged(true)
            activity.viewModel.applyQuery(id, ApplyAgencyInitListener6Lambda1Lambda1(activity, it))
        }
    }

    override fun onLoadMoreRequested() {
        // The offset here is the count of loaded items, so 15 loaded rows send 15, while a refresh
        // sends page 0.
        activity.viewModel.getAgencyList(
            activity.adapter.data.size,
            ApplyAgencyInitListener4Lambda1(activity)
        )
    }
}
