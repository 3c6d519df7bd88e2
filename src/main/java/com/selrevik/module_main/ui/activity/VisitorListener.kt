/*
 * Drives the visitor list. Refresh and load-more ask the presenter for visitors from a given
 * offset. Tapping a visitor opens that visitor's profile, but only when the current user's
 * vipLevel is positive.
 */
package com.selrevik.module_main.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import app.model2.VisitorBean
import com.example.module_net.response.UserBean
import com.netease.nimlib.m.ScreenHelpers
import com.selrevik.module_main.present.VisitorPresent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class VisitorListener(
    private val activity: VisitorActivity
) : OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemClickListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh starts again from offset 0.
        activity.pageNum = 0
        (activity.present as VisitorPresent).loadVisitors(activity.pageNum)
    }

    override fun onLoadMoreRequested() {
        // The offset is the number of items already in the adapter; with 20 visitors shown, the
        // next request starts at 20.
        activity.pageNum = activity.visitorAdapter.data.size
        (activity.present as VisitorPresent).loadVisitors(activity.pageNum)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val info = UserBean.carInfo
        // A missing carInfo counts as level 0, so the tap is ignored.
        val level = info?.vipLevel ?: 0
        if (level > 0) {
            ScreenHelpers.route("/module_main/activity/otherUserIfo")
                .withString("userId", (activity.visitorAdapter.data[position] as VisitorBean).id)
                .navigation()
        }
    }

}
