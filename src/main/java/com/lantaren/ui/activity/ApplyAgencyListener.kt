package com.lantaren.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * ApplyAgencyActivity刷新加载和点击监听
 *
 */
class ApplyAgencyListener(val activity: ApplyAgencyActivity) : com.scwang.smart.refresh.layout.listener.OnRefreshListener,
    BaseQuickAdapter.abxieqzw_2, BaseQuickAdapter.abjlthth_2 {

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout?) {
        // A refresh resets the stored page to offset 0 before reloading.
        activity.page = 0
        activity.viewModel.loadAgencyList(activity.page, refreshCallback(activity))
    }

    override fun absllqlh(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        activity.adapter.data[position]?.let {
            // Called with true before the apply request is sent.
            activity.onEnabledChanged(true)
            activity.viewModel.applyToAgency(it.id, applyCallback(activity, it))
        }
    }

    /**
     * The number of loaded rows is the next offset. With 20 rows shown, loading asks from 20.
     */
    override fun abvqxjzf() {
        activity.viewModel.loadAgencyList(
            activity.adapter.data.size,
            loadMoreCallback(activity)
        )
    }
}
