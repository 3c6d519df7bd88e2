/*
 * Routes the refresh layout's gestures to SalaryAdvanceRecordViewModel.load: pull-to-refresh calls
 * load(true) and load-more calls load(false), and the boolean argument is the only difference
 * between the two paths.
 */
package com.lantaren.ui.activity.agency.withdraw

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 工资预支记录刷新监听器。
 */
class SalaryAdvanceRefreshListener(private val activity: SalaryAdvanceRecordActivity) :
    OnRefreshListener,
    OnLoadMoreListener {

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        activity.viewModel.load(false)
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        activity.viewModel.load(true)
    }
}
